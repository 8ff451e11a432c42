/*
 * Keeps at most one element by removing the held one before adding another.
 */
package com.github.bridenix.jrel.collection;

/**
 * A listenable identity set that holds at most one element.
 */
public final class SingletonIdentitySet<E> extends ListenableIdentitySet<E> {
    public E get() {
        return isEmpty() ? null : iterator().next();
    }

    /**
     * Replaces the held element; null empties the set.
     */
    public void set(E element) {
        if (element == null) {
            // On an empty set get() is null, and removing null finds nothing and notifies nobody.
            remove(get());
        } else {
            add(element);
        }
    }

    /**
     * Another element first removes the held one, so listeners hear removed(old), then added(new).
     */
    @Override
    public boolean add(E element) {
        // Adding the held element again changes nothing and sends no notifications.
        if (contains(element)) {
            return false;
        }
        remove(get());
        return super.add(element);
    }
}
