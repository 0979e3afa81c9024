// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the identity of an OCL type.
package org.eclipse.ocl.pivot.ids;

public class TypeId {

    public static final TypeId BOOLEAN = new TypeId("Boolean");

    private final String name;

    TypeId(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
