package de.galvirix.mlsdm;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Directions of an ActivityParameter. get matches stored literals, so renaming one stops existing
 * models from reading it.
 */
public enum ActivityParameterDirectionEnum implements Enumerator {
    IN(0, "IN", "IN"),
    OUT(1, "OUT", "OUT"),
    INOUT(2, "INOUT", "INOUT");

    private final int value;

    private final String name;

    private final String literal;

    private ActivityParameterDirectionEnum(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the literal with the given literal string, or null if there is none (the factory
     * reads enum values from XMI through this).
     */
    public static ActivityParameterDirectionEnum get(String literal) {
        for (ActivityParameterDirectionEnum result : values()) {
            // A null argument matches no literal and returns null instead of throwing.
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
