package de.galvirix.mlstorypatterns;

import org.eclipse.emf.common.util.Enumerator;

/**
 * DEFAULT is value 0 and OPTIONAL is value 1. Literals equal the constant names.
 */
public enum MatchTypeEnum implements Enumerator {
    DEFAULT(0, "DEFAULT", "DEFAULT"),
    OPTIONAL(1, "OPTIONAL", "OPTIONAL");

    private final int value;

    private final String name;

    private final String literal;

    private MatchTypeEnum(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the literal with the given literal string, or null if there is none (the factory
     * reads enum values from XMI through this).
     */
    public static MatchTypeEnum get(String literal) {
        // Exact, case-sensitive match. Any other string, or null, returns null.
        for (MatchTypeEnum result : values()) {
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
