/*
 * Gives each thread a current context while a holder factory runs, so that code inside the factory
 * can reach the owner's shared set and register the holder. It also lets getReferenceHolder find
 * that holder before any field holds it. Contexts nest: create saves the previous context and
 * restores it even if the factory throws.
 */
package com.github.bridenix.jrel;

import java.util.function.Supplier;

/**
 * The relation, owner and holder set of the reference holder being built on this thread.
 */
final class ReferenceHolderCreationContext {
    private static final ThreadLocal<ReferenceHolderCreationContext> CURRENT = new ThreadLocal<>();

    private final BinaryRelation<?, ?> relation;
    private final Object owner;
    private final ReferenceHolderSet referenceHolderSet;
    /**
     * Null until setReferenceHolder is called during the factory run.
     */
    private ReferenceHolder<?> referenceHolder;

    private ReferenceHolderCreationContext(BinaryRelation<?, ?> relation, Object owner, ReferenceHolderSet referenceHolderSet) {
        this.relation = relation;
        this.owner = owner;
        this.referenceHolderSet = referenceHolderSet;
    }

    /**
     * Runs the factory inside a new context, then restores the previous one.
     */
    static <R> R create(BinaryRelation<?, ?> relation, Object owner, ReferenceHolderSet referenceHolderSet, Supplier<R> factory) {
        ReferenceHolderCreationContext previous = CURRENT.get();
        CURRENT.set(new ReferenceHolderCreationContext(relation, owner, referenceHolderSet));
        try {
            return factory.get();
        } finally {
            CURRENT.set(previous);
        }
    }

    /**
     * Null outside create.
     */
    static ReferenceHolderCreationContext current() {
        return CURRENT.get();
    }

    /**
     * The holder registered in the current context, if that context is for this relation and owner.
     */
    static ReferenceHolder<?> match(BinaryRelation<?, ?> relation, Object owner) {
        ReferenceHolderCreationContext context = CURRENT.get();
        // Relation and owner are compared by identity; with no context, or a context for another
        // pair, the result is null.
        return context != null && context.relation == relation && context.owner == owner ? context.referenceHolder : null;
    }

    void setReferenceHolder(ReferenceHolder<?> referenceHolder) {
        this.referenceHolder = referenceHolder;
    }

    ReferenceHolderSet getReferenceHolderSet() {
        return referenceHolderSet;
    }
}
