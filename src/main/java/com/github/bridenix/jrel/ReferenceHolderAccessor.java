/*
 * Strategy for fetching the reference holder that a given owner object carries.
 */
package com.github.bridenix.jrel;

abstract class ReferenceHolderAccessor {
    abstract ReferenceHolder<?> get(Object owner);
}
