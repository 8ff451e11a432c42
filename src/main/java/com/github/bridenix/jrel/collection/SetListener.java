/*
 * Callback receiving each element added to or removed from a listenable set.
 */
package com.github.bridenix.jrel.collection;

public interface SetListener<E> {
    void added(E element);
    void removed(E element);
}
