/*
 * Single-valued reference holder whose current target is read through Supplier.get.
 */
package com.github.bridenix.jrel;

import java.util.function.Supplier;

public abstract class Reference<T> extends ReferenceHolder<T> implements Supplier<T> {}
