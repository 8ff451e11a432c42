/*
 * Narrows wildcard relation and class-data types to concrete generic parameters, checking the
 * runtime Class objects first so each unchecked cast agrees with what the object reports.
 */
package com.github.bridenix.jrel;

/**
 * Provides helper methods to cast a relation or class data to stronger type information.
 */
public final class SafeCast {
    private SafeCast() {}

    public static <T1,T2> BinaryRelation<T1,T2> cast(BinaryRelation<?,?> o, Class<T1> type1, Class<T2> type2) {
        // Types are compared by identity, not assignability: a relation reporting Integer fails a
        // request for Number, and a null expected type always throws.
        if (type1 == null || o.getType1() != type1) {
            throw new ClassCastException();
        }
        if (type2 == null || o.getType2() != type2) {
            throw new ClassCastException();
        }
        // After both checks the erased cast cannot fail; the generic parameters are only as
        // reliable as getType1 and getType2.
        @SuppressWarnings("unchecked")
        BinaryRelation<T1,T2> cast = (BinaryRelation<T1,T2>)o;
        return cast;
    }

    /**
     * Only type one is checked, because type two is already fixed by the argument's static type.
     */
    public static <T1,T2> BinaryRelation<T1,T2> castByType1(BinaryRelation<?,T2> o, Class<T1> type1) {
        if (type1 == null || o.getType1() != type1) {
            throw new ClassCastException();
        }
        @SuppressWarnings("unchecked")
        BinaryRelation<T1,T2> cast = (BinaryRelation<T1,T2>)o;
        return cast;
    }

    public static <T1,T2> BinaryRelation<T1,T2> castByType2(BinaryRelation<T1,?> o, Class<T2> type2) {
        if (type2 == null || o.getType2() != type2) {
            throw new ClassCastException();
        }
        @SuppressWarnings("unchecked")
        BinaryRelation<T1,T2> cast = (BinaryRelation<T1,T2>)o;
        return cast;
    }

    static <T> ClassData<T> cast(ClassData<?> o, Class<T> clazz) {
        if (clazz == null || o.getClazz() != clazz) {
            throw new ClassCastException();
        }
        @SuppressWarnings("unchecked")
        ClassData<T> cast = (ClassData<T>)o;
        return cast;
    }
}
