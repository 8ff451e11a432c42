package com.github.bridenix.jrel.association;

/**
 * Says whether the association can also be navigated from type two back to type one.
 */
public enum Navigability {
    /**
     * The reference can only be navigated from type one to type two.
     */
    UNIDIRECTIONAL,

    /**
     * The reference can be navigated in both directions.
     */
    BIDIRECTIONAL
}
