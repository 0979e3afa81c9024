// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the id of a tuple type, given by its part names.
package org.eclipse.ocl.pivot.ids;

public class TupleTypeId extends TypeId {

    TupleTypeId(String... partNames) {
        super("Tuple(" + String.join(", ", partNames) + ")");
    }
}
