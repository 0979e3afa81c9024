package de.galvirix.mlsdm.mlindices.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An array indexed by int that grows on set. An empty slot, or one past the end, reads as null.
 * Iteration and size cover the filled slots only.
 */
public class DynamicArray<T> implements Iterable<T> {
    private Object[] slots = new Object[0];

    /**
     * Counts filled slots, not the capacity of slots.
     */
    private int size = 0;

    @SuppressWarnings("unchecked")
    public T get(int index) {
        // A negative or past-the-end index reads as null instead of throwing.
        return index >= 0 && index < slots.length ? (T) slots[index] : null;
    }

    /**
     * Stores a non-null value, growing the storage to at least twice its size if index lies
     * past it.
     */
    public void set(int index, T value) {
        if (index >= slots.length) {
            // Capacity 4 with set(5) grows to max(6, 8) = 8; from capacity 0, set(0) grows to 1.
            slots = Arrays.copyOf(slots, Math.max(index + 1, 2 * slots.length));
        }
        // Only filling an empty slot raises size; overwriting a filled slot keeps it.
        if (slots[index] == null) {
            size++;
        }
        slots[index] = value;
    }

    public int size() {
        return size;
    }

    /**
     * Yields the filled slots in index order. StagedArrayIndexImpl descends into every element it
     * gets, so empty slots must be skipped.
     */
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            // Starts at the first filled slot, so an array with no filled slots yields nothing.
            private int next = skipEmpty(0);

            private int skipEmpty(int index) {
                while (index < slots.length && slots[index] == null) {
                    index++;
                }
                return index;
            }

            @Override
            public boolean hasNext() {
                // next equals slots.length once no filled slot remains.
                return next < slots.length;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                T value = (T) slots[next];
                next = skipEmpty(next + 1);
                return value;
            }
        };
    }

} // DynamicArray
