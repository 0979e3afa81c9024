// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): maps ids to types and boxes model lists as OCL sets.
package org.eclipse.ocl.pivot.ids;

import org.eclipse.ocl.pivot.values.SetValue;

public class IdResolver {

    public org.eclipse.ocl.pivot.Class getClass(TypeId typeId, Object context) {
        if (!(typeId instanceof ClassId)) {
            throw new IllegalArgumentException("Not a class id: " + typeId);
        }
        return ((ClassId) typeId).type;
    }

    public SetValue createSetOfAll(CollectionTypeId typeId, Iterable<?> elements) {
        // typeId is ignored here; OCL gives the set that type.
        return new SetValue(elements);
    }
}
