/*
 * The seven guard kinds an ActivityEdge can carry, each with an int value from 0 to 6 and
 * identical name and literal strings.
 */
package de.galvirix.mlsdm;

import org.eclipse.emf.common.util.Enumerator;

public enum ActivityEdgeGuardEnum implements Enumerator {
    NONE(0, "NONE", "NONE"),
    SUCCESS(1, "SUCCESS", "SUCCESS"),
    FAILURE(2, "FAILURE", "FAILURE"),
    FOR_EACH(3, "FOR_EACH", "FOR_EACH"),
    END(4, "END", "END"),
    BOOLEAN(5, "BOOLEAN", "BOOLEAN"),
    ELSE(6, "ELSE", "ELSE");

    private final int value;

    private final String name;

    private final String literal;

    private ActivityEdgeGuardEnum(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the literal with the given literal string, or null if there is none (the factory
     * reads enum values from XMI through this).
     */
    public static ActivityEdgeGuardEnum get(String literal) {
        // Linear, case-sensitive search over the literals: get("FOR_EACH") returns FOR_EACH with
        // value 3, while get("for_each") or get(null) returns null because no literal equals them.
        for (ActivityEdgeGuardEnum result : values()) {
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
        // Returns the literal, so printing a constant gives the string that get accepts back.
        return literal;
    }
}
