/*
 * Fixes the owner's holder to a MutableReference, so each type-one owner points to at most one
 * target.
 */
package com.github.bridenix.jrel.association;

import com.github.bridenix.jrel.ReferenceHolder;

/**
 * Type one holds at most one T2 target. The converse must use MutableReference<T2> as its far-side
 * holder.
 */
public abstract class ToOneAssociation<
                T1,
                T2,
                R2 extends ReferenceHolder<T1>,
                C extends Association<T2, T1, R2, MutableReference<T2>, ?>>
        extends Association<T1, T2, MutableReference<T2>, R2, C> {
    public ToOneAssociation(Class<T1> type1, Class<T2> type2, C converse, Navigability navigability) {
        super(type1, type2, converse, navigability);
    }

    @Override
    protected final MutableReference<T2> doCreateReferenceHolder() {
        // Makes a new holder on each call; because the method is final, subclasses cannot change
        // the holder type.
        return new MutableReference<>();
    }
}
