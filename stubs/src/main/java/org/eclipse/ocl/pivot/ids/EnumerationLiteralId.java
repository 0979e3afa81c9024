// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the id of one enumeration literal (interned by its EnumerationId).
package org.eclipse.ocl.pivot.ids;

public class EnumerationLiteralId {

    private final EnumerationId enumerationId;

    private final String name;

    EnumerationLiteralId(EnumerationId enumerationId, String name) {
        this.enumerationId = enumerationId;
        this.name = name;
    }

    @Override
    public String toString() {
        return enumerationId + "::" + name;
    }
}
