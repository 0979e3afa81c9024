package de.galvirix.mlstorypatterns;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The integer values 0 and 1 and the literals are fixed. Renaming or renumbering them changes how
 * existing models read back.
 */
public enum LinkOrderConstraintEnum implements Enumerator {
    SUCCESSOR(0, "SUCCESSOR", "SUCCESSOR"),
    DIRECT_SUCCESSOR(1, "DIRECT_SUCCESSOR", "DIRECT_SUCCESSOR");

    private final int value;

    private final String name;

    private final String literal;

    private LinkOrderConstraintEnum(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the literal with the given literal string, or null if there is none (the factory
     * reads enum values from XMI through this).
     */
    public static LinkOrderConstraintEnum get(String literal) {
        // Matching is exact and case-sensitive. A null argument matches nothing, so null is
        // returned.
        for (LinkOrderConstraintEnum result : values()) {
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
        // Prints the literal, the same string that get accepts.
        return literal;
    }
}
