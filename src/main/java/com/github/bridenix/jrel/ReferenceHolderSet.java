/*
 * Maps each relation to an owner's holder for it; one set is shared by all the holders of one
 * owner.
 */
package com.github.bridenix.jrel;

import java.util.IdentityHashMap;
import java.util.Map;

final class ReferenceHolderSet {
    /**
     * Keys are compared by identity, so two relation objects that are equal but distinct get
     * separate entries.
     */
    private final Map<BinaryRelation<?,?>,ReferenceHolder<?>> map = new IdentityHashMap<>();

    <T> ReferenceHolder<T> put(BinaryRelation<?, T> key, ReferenceHolder<T> value) {
        // The unchecked cast holds because put only accepts keys and values of matching types. The
        // previous holder, or null, is returned.
        @SuppressWarnings("unchecked")
        ReferenceHolder<T> cast = (ReferenceHolder<T>)map.put(key, value);
        return cast;
    }

    <T> ReferenceHolder<T> get(BinaryRelation<?, T> key) {
        // Null when the relation has no holder in this set.
        @SuppressWarnings("unchecked")
        ReferenceHolder<T> cast = (ReferenceHolder<T>)map.get(key);
        return cast;
    }
}
