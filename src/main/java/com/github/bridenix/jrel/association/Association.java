/*
 * Defines one direction of a relation, with its converse covering the other direction. Holders are
 * made and found through the ClassData of type one, so they live in fields of the owner. A
 * bidirectional association keeps both sides in step through set listeners that call the
 * converse's holder.
 */
package com.github.bridenix.jrel.association;

import com.github.bridenix.jrel.BinaryRelation;
import com.github.bridenix.jrel.ClassData;
import com.github.bridenix.jrel.ReferenceHolder;
import com.github.bridenix.jrel.collection.SetListener;

/**
 * A relation whose owners of type one keep their targets in an R1 holder, and targets their owners in an R2.
 */
public abstract class Association<
                T1,
                T2,
                R1 extends ReferenceHolder<T2>,
                R2 extends ReferenceHolder<T1>,
                C extends Association<T2, T1, R2, R1, ?>>
        implements BinaryRelation<T1, T2> {
    private final Class<T1> type1;
    private final Class<T2> type2;
    private final Navigability navigability;
    /**
     * Not final, so the second converse to be constructed can set it on the first; it stays null
     * for an association built with null and never passed to another.
     */
    private C converse;

    /**
     * The first of two converse associations is built with null, the second with the first.
     */
    public Association(Class<T1> type1, Class<T2> type2, C converse, Navigability navigability) {
        this.type1 = type1;
        this.type2 = type2;
        this.navigability = navigability;
        this.converse = converse;
        if (converse != null) {
            // The cast holds because the converse names this association's class as its own C.
            @SuppressWarnings("unchecked")
            Association<T2, T1, R2, R1, Association<T1, T2, R1, R2, C>> far = (Association<T2, T1, R2, R1, Association<T1, T2, R1, R2, C>>)converse;
            // Example: TEAM built with MEMBERS sets MEMBERS.converse to TEAM, so each returns the
            // other.
            far.converse = this;
        }
    }

    @Override
    public Class<T1> getType1() {
        return type1;
    }

    @Override
    public Class<T2> getType2() {
        return type2;
    }

    @Override
    public C getConverse() {
        return converse;
    }

    protected abstract R1 doCreateReferenceHolder();

    /**
     * When bidirectional, each target added or removed adds or removes the owner on the far side.
     */
    @Override
    public R1 newReferenceHolder(T1 object1) {
        R1 holder = ClassData.of(type1).newReferenceHolder(this, object1, this::doCreateReferenceHolder);
        if (navigability == Navigability.BIDIRECTIONAL) {
            holder.asSet().addListener(new SetListener<T2>() {
                @Override
                public void added(T2 element) {
                    // The far holder's own listener then adds the owner's target back here, which
                    // returns false because it is present and notifies nobody, so the echo stops
                    // after one round.
                    converse.getReferenceHolder(element).asSet().add(object1);
                }

                @Override
                public void removed(T2 element) {
                    // Removal ends the same way, because the echo finds the element already gone.
                    converse.getReferenceHolder(element).asSet().remove(object1);
                }
            });
        }
        return holder;
    }

    @Override
    public R1 getReferenceHolder(T1 object1) {
        // Fields are looked up on type1 and its superclasses, not on the owner's runtime class.
        return ClassData.of(type1).getReferenceHolder(this, object1);
    }

    @Override
    public boolean test(T1 object1, T2 object2) {
        R1 holder = getReferenceHolder(object1);
        // An owner with no holder for this relation is related to nothing.
        return holder != null && holder.asSet().contains(object2);
    }
}
