/*
 * Multi-valued reference holder offering iteration, membership, emptiness and size queries over
 * its targets.
 */
package com.github.bridenix.jrel;

public abstract class References<T> extends ReferenceHolder<T> implements Iterable<T> {
    public abstract boolean contains(Object object);

    public abstract boolean isEmpty();

    public abstract int size();
}
