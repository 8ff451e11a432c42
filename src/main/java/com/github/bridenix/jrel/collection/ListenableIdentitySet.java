/*
 * An identity set whose add and remove report only real changes to listeners, in the order the
 * listeners were registered. The element is changed before the listeners run, so each listener
 * sees the new state. A listener that throws leaves the change in place and the later listeners
 * unnotified.
 */
package com.github.bridenix.jrel.collection;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set that compares its elements by identity and tells its listeners of each change.
 */
public class ListenableIdentitySet<E> extends AbstractSet<E> implements ListenableSet<E> {
    private final Set<E> elements = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified, and the
     * running loop keeps its snapshot. Adding one listener twice makes it hear each change twice.
     */
    private final List<SetListener<? super E>> listeners = new CopyOnWriteArrayList<>();

    /**
     * The iterator cannot remove, so no element leaves the set unheard.
     */
    @Override
    public Iterator<E> iterator() {
        // Since AbstractSet's clear() removes through this iterator, clear() on a non-empty set
        // throws UnsupportedOperationException.
        return Collections.unmodifiableSet(elements).iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean contains(Object object) {
        return elements.contains(object);
    }

    @Override
    public boolean add(E element) {
        if (!elements.add(element)) {
            return false;
        }
        for (SetListener<? super E> listener : listeners) {
            listener.added(element);
        }
        return true;
    }

    @Override
    public boolean remove(Object object) {
        if (!elements.remove(object)) {
            return false;
        }
        // The cast holds because only elements of type E were added.
        @SuppressWarnings("unchecked")
        E element = (E)object;
        for (SetListener<? super E> listener : listeners) {
            listener.removed(element);
        }
        return true;
    }

    @Override
    public void addListener(SetListener<? super E> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(SetListener<? super E> listener) {
        listeners.remove(listener);
    }
}
