/*
 * Keeps, per class, the instance fields that hold reference holders and uses them to create and
 * find an owner's holders. newReferenceHolder runs while the owner's fields are still being
 * assigned, so it takes the shared set from the first holder already in a field.
 * getReferenceHolder binds a relation to the field whose holder the set maps back to that
 * relation. While no field holds the holder yet, it falls back on the thread's creation context.
 */
package com.github.bridenix.jrel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Supplier;

/**
 * What is known of one class whose instances keep reference holders in fields.
 */
public final class ClassData<T> {
    /**
     * One instance per class; computeIfAbsent builds it at most once per key, so the fields are
     * scanned only once.
     */
    private static final ConcurrentMap<Class<?>, ClassData<?>> INSTANCES = new ConcurrentHashMap<>();

    private final Class<T> clazz;
    private final List<Field> fields = new ArrayList<>();
    /**
     * Guarded by the synchronized getReferenceHolder, keyed by relation identity and shared by
     * every owner of this class.
     */
    private final Map<BinaryRelation<?, ?>, ReferenceHolderAccessor> accessors = new IdentityHashMap<>();

    private ClassData(Class<T> clazz) {
        this.clazz = clazz;
        // Walks up to Object so holders in inherited fields are found too, with the class's own
        // fields listed before its superclasses' fields.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && ReferenceHolder.class.isAssignableFrom(field.getType())) {
                    // Lets private holder fields be read.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    public static <T> ClassData<T> of(Class<T> clazz) {
        return SafeCast.cast(INSTANCES.computeIfAbsent(clazz, c -> new ClassData<>(c)), clazz);
    }

    Class<T> getClazz() {
        return clazz;
    }

    /**
     * Creates the owner's holder for the relation in the set that all of the owner's holders share.
     */
    public <T2, R extends ReferenceHolder<T2>> R newReferenceHolder(BinaryRelation<?, T2> relation, T owner, Supplier<R> factory) {
        ReferenceHolderSet set = null;
        for (Field field : fields) {
            // Fields not yet assigned read as null and are skipped. For a Team, the members holder
            // finds every field null and gets a new set; fans then finds members and joins its
            // set.
            ReferenceHolder<?> holder = new BoundReferenceHolderAccessor(relation, field).get(owner);
            if (holder != null) {
                set = holder.getReferenceHolderSet();
                break;
            }
        }
        if (set == null) {
            set = new ReferenceHolderSet();
        }
        R holder = ReferenceHolderCreationContext.create(relation, owner, set, factory);
        set.put(relation, holder);
        return holder;
    }

    /**
     * Finds the owner's holder for the relation, or null; the field that holds it is bound on the first find.
     */
    public synchronized <T2, R extends ReferenceHolder<T2>> R getReferenceHolder(BinaryRelation<?, T2> relation, T owner) {
        ReferenceHolderAccessor accessor = accessors.get(relation);
        // Binding is tried only until an accessor is cached, and nothing is cached while the
        // owner's fields are still null, so lookups made during construction try again later; a
        // cached binding is reused for every later owner of this class.
        for (int i = 0; accessor == null && i < fields.size(); i++) {
            BoundReferenceHolderAccessor bound = new BoundReferenceHolderAccessor(relation, fields.get(i));
            ReferenceHolder<?> holder = bound.get(owner);
            // All of an owner's holders share one set, so a non-null field is accepted only when
            // the set maps this relation back to that same holder. Otherwise the field belongs to
            // another relation, as members does when FANS is looked up.
            if (holder != null && holder.getReferenceHolderSet().get(relation) == holder) {
                accessors.put(relation, accessor = bound);
            }
        }
        // The cast holds because the relation's holder was made by that relation's own factory.
        @SuppressWarnings("unchecked")
        R holder = (R)(accessor != null ? accessor.get(owner) : ReferenceHolderCreationContext.match(relation, owner));
        return holder;
    }
}
