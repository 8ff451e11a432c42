/*
 * Association whose forward side stores many targets in MutableReferences, leaving the converse
 * holder type open as R2 while requiring the converse association to use MutableReferences for
 * this side.
 */
package com.github.bridenix.jrel.association;

import com.github.bridenix.jrel.ReferenceHolder;

public abstract class ToManyAssociation<
                T1,
                T2,
                R2 extends ReferenceHolder<T1>,
                C extends Association<T2, T1, R2, MutableReferences<T2>, ?>>
        extends Association<T1, T2, MutableReferences<T2>, R2, C> {
    public ToManyAssociation(Class<T1> type1, Class<T2> type2, C converse, Navigability navigability) {
        super(type1, type2, converse, navigability);
    }

    @Override
    protected final MutableReferences<T2> doCreateReferenceHolder() {
        return new MutableReferences<>();
    }
}
