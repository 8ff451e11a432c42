/*
 * Keeps its single target in one SingletonIdentitySet instance, which backs get, set and the
 * listenable set view alike.
 */
package com.github.bridenix.jrel.association;

import com.github.bridenix.jrel.Reference;
import com.github.bridenix.jrel.collection.ListenableSet;
import com.github.bridenix.jrel.collection.SingletonIdentitySet;

public final class MutableReference<T> extends Reference<T> {
    private final SingletonIdentitySet<T> set = new SingletonIdentitySet<>();

    /**
     * Package-private, so instances are created only from code in this package, inside a creation
     * context.
     */
    MutableReference() {}

    @Override
    public ListenableSet<T> asSet() {
        return set;
    }

    @Override
    public T get() {
        return set.get();
    }

    public void set(T target) {
        set.set(target);
    }
}
