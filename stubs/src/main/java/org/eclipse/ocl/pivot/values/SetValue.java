// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): an OCL Set: distinct elements in insertion order.
package org.eclipse.ocl.pivot.values;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class SetValue implements Iterable<Object> {

    protected final Set<Object> elements = new LinkedHashSet<>();

    public SetValue(Iterable<?> elements) {
        for (Object element : elements) {
            this.elements.add(element);
        }
    }

    public int size() {
        return elements.size();
    }

    @Override
    public Iterator<Object> iterator() {
        return elements.iterator();
    }

    // A set that grows while an iteration selects its elements.
    public static class Accumulator extends SetValue {

        public Accumulator() {
            super(Set.of());
        }

        public boolean add(Object element) {
            return elements.add(element);
        }
    }
}
