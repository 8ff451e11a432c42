/*
 * Holds an owner's many targets in one listenable identity set, so every change made through add,
 * remove or asSet() reaches the set's listeners.
 */
package com.github.bridenix.jrel.association;

import com.github.bridenix.jrel.References;
import com.github.bridenix.jrel.collection.ListenableIdentitySet;
import com.github.bridenix.jrel.collection.ListenableSet;
import java.util.Iterator;

public final class MutableReferences<T> extends References<T> {
    /**
     * This one set backs asSet() and every other view.
     */
    private final ListenableIdentitySet<T> set = new ListenableIdentitySet<>();

    /**
     * Package-private, so instances are created only within this package.
     */
    MutableReferences() {}

    @Override
    public ListenableSet<T> asSet() {
        return set;
    }

    @Override
    public Iterator<T> iterator() {
        return set.iterator();
    }

    @Override
    public boolean contains(Object object) {
        return set.contains(object);
    }

    @Override
    public boolean isEmpty() {
        return set.isEmpty();
    }

    @Override
    public int size() {
        return set.size();
    }

    public boolean add(T target) {
        // Returns false, with no listener called, when the target is already present by identity.
        return set.add(target);
    }

    public boolean remove(Object target) {
        // Returns false, with no listener called, when the target is absent.
        return set.remove(target);
    }
}
