package de.galvirix.mlsdm;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Name, value name and literal are the same string for each constant, so get, getName and toString
 * all agree.
 */
public enum StoryNodeSemanticsEnum implements Enumerator {
    SINGLE_MATCH(0, "SINGLE_MATCH", "SINGLE_MATCH"),
    FOR_EACH_FRESH_MATCH(1, "FOR_EACH_FRESH_MATCH", "FOR_EACH_FRESH_MATCH");

    private final int value;

    private final String name;

    private final String literal;

    private StoryNodeSemanticsEnum(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the literal with the given literal string, or null if there is none (the factory
     * reads enum values from XMI through this).
     */
    public static StoryNodeSemanticsEnum get(String literal) {
        // Linear scan with an exact, case-sensitive match; get(null) and an unknown literal both
        // fall through to the null result.
        for (StoryNodeSemanticsEnum result : values()) {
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
