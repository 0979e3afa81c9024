package de.galvirix.mlsdm.mlindices;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Index Notification Type</b></em>':
 * whether a notified entry was added or deleted. Each literal equals its name.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexNotificationType()
 */
public enum IndexNotificationType implements Enumerator {
    ADD(0, "ADD", "ADD"),

    DELETE(1, "DELETE", "DELETE");

    /**
     * Must equal the value passed to ADD's constructor, since get(int) maps this constant back to
     * ADD.
     */
    public static final int ADD_VALUE = 0;

    public static final int DELETE_VALUE = 1;

    /**
     * Declaration order; get(String) and getByName scan it front to back.
     */
    private static final IndexNotificationType[] VALUES_ARRAY = new IndexNotificationType[] { ADD, DELETE, };

    /**
     * A public read-only list of all the '<em><b>Index Notification Type</b></em>' enumerators.
     */
    public static final List<IndexNotificationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the literal with the specified literal value, or null.
     */
    public static IndexNotificationType get(String literal) {
        // Matches the literal through toString; null or an unknown string gives null rather than
        // an exception.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            IndexNotificationType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the literal with the specified name, or null.
     */
    public static IndexNotificationType getByName(String name) {
        // Name and literal are the same string for both values, so this agrees with get(String).
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            IndexNotificationType result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the literal with the specified integer value, or null.
     */
    public static IndexNotificationType get(int value) {
        // Only 0 and 1 are known; every other value gives null.
        switch (value) {
        case ADD_VALUE:
            return ADD;
        case DELETE_VALUE:
            return DELETE;
        }
        return null;
    }

    private final int value;

    private final String name;

    private final String literal;

    /**
     * Each value is fixed at construction and never changes.
     */
    private IndexNotificationType(int value, String name, String literal) {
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

} // IndexNotificationType
