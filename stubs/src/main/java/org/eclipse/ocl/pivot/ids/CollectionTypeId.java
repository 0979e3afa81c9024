// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the id of a collection type, here Set(element type).
package org.eclipse.ocl.pivot.ids;

public class CollectionTypeId extends TypeId {

    CollectionTypeId(TypeId elementTypeId) {
        super("Set(" + elementTypeId + ")");
    }
}
