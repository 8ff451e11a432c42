/*
 * Pairs a relation with the holder of its targets as a mutable, serializable map entry keyed by
 * the relation.
 */
package com.github.bridenix.jrel;

import java.util.AbstractMap;

final class RelationToReferenceHolder<T> extends AbstractMap.SimpleEntry<BinaryRelation<?, T>, ReferenceHolder<T>> {
    private static final long serialVersionUID = 1L;

    RelationToReferenceHolder(BinaryRelation<?, T> key, ReferenceHolder<T> value) {
        super(key, value);
    }
}
