/*
 * Base for objects holding a relation's targets as a listenable set, each tied at construction to
 * the creation context's holder set.
 */
package com.github.bridenix.jrel;

import com.github.bridenix.jrel.collection.ListenableSet;

public abstract class ReferenceHolder<T> {
    private final ReferenceHolderSet referenceHolderSet;

    protected ReferenceHolder() {
        // The holder registers itself with the current creation context before any subclass field
        // initializer runs, and keeps that context's holder set for its lifetime.
        ReferenceHolderCreationContext context = ReferenceHolderCreationContext.current();
        context.setReferenceHolder(this);
        referenceHolderSet = context.getReferenceHolderSet();
    }

    public abstract ListenableSet<T> asSet();

    final ReferenceHolderSet getReferenceHolderSet() {
        return referenceHolderSet;
    }
}
