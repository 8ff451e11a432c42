/*
 * A Set that also lets callers register and unregister listeners for element changes.
 */
package com.github.bridenix.jrel.collection;

import java.util.Set;

public interface ListenableSet<E> extends Set<E> {
    void addListener(SetListener<? super E> listener);
    void removeListener(SetListener<? super E> listener);
}
