/*
 * A typed relation between two element types, testable as a predicate, reversible through its
 * converse, and giving per-object reference holders.
 */
package com.github.bridenix.jrel;

import java.util.function.BiPredicate;

public interface BinaryRelation<T1, T2> extends BiPredicate<T1, T2> {
    Class<T1> getType1();

    Class<T2> getType2();

    BinaryRelation<T2, T1> getConverse();

    ReferenceHolder<T2> newReferenceHolder(T1 object1);

    ReferenceHolder<T2> getReferenceHolder(T1 object1);
}
