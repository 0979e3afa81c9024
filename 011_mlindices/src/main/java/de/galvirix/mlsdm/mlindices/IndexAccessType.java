package de.galvirix.mlsdm.mlindices;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Index Access Type</b></em>': the
 * lookups an index offers the query planner. Each literal equals its name.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexAccessType()
 */
public enum IndexAccessType implements Enumerator {
    /**
     * Only a fully bound key can be looked up, so the index can only check a match.
     */
    FULL_KEY(0, "FULL_KEY", "FULL_KEY"),

    /**
     * Key prefixes can be looked up: the first parts bound, the rest open.
     */
    STAGED_KEY(1, "STAGED_KEY", "STAGED_KEY"),

    /**
     * Any subset of the key parts can be bound.
     */
    ARBITRARY_KEY(2, "ARBITRARY_KEY", "ARBITRARY_KEY"),

    /**
     * The index defines its own access; the planner treats it like FULL_KEY.
     */
    CUSTOM(3, "CUSTOM", "CUSTOM");

    /**
     * These ints must equal the constructor values and stay compile-time constants, since get(int)
     * uses them as case labels.
     */
    public static final int FULL_KEY_VALUE = 0;

    public static final int STAGED_KEY_VALUE = 1;

    public static final int ARBITRARY_KEY_VALUE = 2;

    public static final int CUSTOM_VALUE = 3;

    /**
     * Kept in declaration order; get(String) and getByName scan it in this order and return the
     * first hit.
     */
    private static final IndexAccessType[] VALUES_ARRAY = new IndexAccessType[] { FULL_KEY, STAGED_KEY, ARBITRARY_KEY,
            CUSTOM, };

    /**
     * A public read-only list of all the '<em><b>Index Access Type</b></em>' enumerators.
     */
    public static final List<IndexAccessType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the literal with the specified literal value, or null.
     */
    public static IndexAccessType get(String literal) {
        // Compares against toString, which returns the literal; a null or unknown literal gives
        // null, never an exception.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            IndexAccessType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the literal with the specified name, or null.
     */
    public static IndexAccessType getByName(String name) {
        // Matches the name, which here equals the literal, so both lookups agree for every value.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            IndexAccessType result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the literal with the specified integer value, or null.
     */
    public static IndexAccessType get(int value) {
        // Any value outside 0 to 3 falls through to null.
        switch (value) {
        case FULL_KEY_VALUE:
            return FULL_KEY;
        case STAGED_KEY_VALUE:
            return STAGED_KEY;
        case ARBITRARY_KEY_VALUE:
            return ARBITRARY_KEY;
        case CUSTOM_VALUE:
            return CUSTOM;
        }
        return null;
    }

    private final int value;

    private final String name;

    private final String literal;

    /**
     * Each literal is created once; value, name and literal never change afterwards.
     */
    private IndexAccessType(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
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

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     */
    @Override
    public String toString() {
        return literal;
    }

} // IndexAccessType
