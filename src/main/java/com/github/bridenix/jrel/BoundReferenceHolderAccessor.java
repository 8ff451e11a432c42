/*
 * Reads the reference holder that a relation keeps in a reflected field of an owner object,
 * preferring a holder still registered in the creation context for that relation and owner.
 */
package com.github.bridenix.jrel;

import java.lang.reflect.Field;

final class BoundReferenceHolderAccessor extends ReferenceHolderAccessor {
    private final BinaryRelation<?, ?> relation;
    private final Field field;

    BoundReferenceHolderAccessor(BinaryRelation<?, ?> relation, Field field) {
        this.relation = relation;
        this.field = field;
    }

    @Override
    ReferenceHolder<?> get(Object owner) {
        // A holder matched in the current creation context takes precedence over whatever the
        // field holds.
        ReferenceHolder<?> newlyCreated = ReferenceHolderCreationContext.match(relation, owner);
        if (newlyCreated != null) {
            return newlyCreated;
        }
        try {
            return (ReferenceHolder<?>)field.get(owner);
        } catch (IllegalAccessException ex) {
            // The checked access failure is rethrown as an unchecked IllegalAccessError with the
            // same message.
            throw new IllegalAccessError(ex.getMessage());
        }
    }
}
