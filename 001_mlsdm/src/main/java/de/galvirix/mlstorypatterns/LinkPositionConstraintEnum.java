/*
 * Enumerates four link positions, each with an int value from 0 to 3 and a name and literal
 * spelled the same. get scans values() and compares literals with case-sensitive equals, so
 * get("LAST") gives LAST with value 2, while get("last") and get(null) both give null.
 */
package de.galvirix.mlstorypatterns;

import org.eclipse.emf.common.util.Enumerator;

public enum LinkPositionConstraintEnum implements Enumerator {
    UNCONSTRAINED(0, "UNCONSTRAINED", "UNCONSTRAINED"),
    FIRST(1, "FIRST", "FIRST"),
    LAST(2, "LAST", "LAST"),
    BETWEEN(3, "BETWEEN", "BETWEEN");

    private final int value;

    private final String name;

    private final String literal;

    private LinkPositionConstraintEnum(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the literal with the given literal string, or null if there is none (the factory
     * reads enum values from XMI through this).
     */
    public static LinkPositionConstraintEnum get(String literal) {
        for (LinkPositionConstraintEnum result : values()) {
            if (result.literal.equals(literal))
                return result;
        }
        return null;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLiteral() {
        return literal;
    }

    @Override
    public String toString() {
        return literal;
    }
}
