/*
 * Bundles two values in package-private, mutable fields, read directly within this package.
 */
package de.galvirix.mlsdm.interpreter.incremental.util;

/**
 * A pair of values.
 */
public class Tuple<E1, E2> {

    E1 e1;

    E2 e2;

    public Tuple(E1 e1, E2 e2) {
        this.e1 = e1;
        this.e2 = e2;
    }
}
