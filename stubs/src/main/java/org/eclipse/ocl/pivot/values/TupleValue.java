// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): an OCL Tuple; its values follow the part order of its TupleTypeId.
package org.eclipse.ocl.pivot.values;

import java.util.Arrays;

import org.eclipse.ocl.pivot.ids.TupleTypeId;

public class TupleValue {

    private final TupleTypeId typeId;

    private final Object[] values;

    public TupleValue(TupleTypeId typeId, Object... values) {
        this.typeId = typeId;
        this.values = values.clone();
    }

    public Object getValue(int index) {
        return values[index];
    }

    @Override
    public String toString() {
        return typeId + Arrays.toString(values);
    }
}
