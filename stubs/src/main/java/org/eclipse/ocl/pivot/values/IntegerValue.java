// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): an OCL Integer; equal when the numbers are equal.
package org.eclipse.ocl.pivot.values;

public class IntegerValue implements Comparable<IntegerValue> {

    /**
     * Held as an int here, unlike Eclipse OCL, whose integers are unbounded.
     */
    private final int value;

    public IntegerValue(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    @Override
    public int compareTo(IntegerValue other) {
        return Integer.compare(value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntegerValue && ((IntegerValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
