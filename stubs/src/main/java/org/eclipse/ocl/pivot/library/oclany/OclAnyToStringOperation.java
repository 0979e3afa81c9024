// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): OclAny::toString.
package org.eclipse.ocl.pivot.library.oclany;

public class OclAnyToStringOperation {

    public static final OclAnyToStringOperation INSTANCE = new OclAnyToStringOperation();

    public String evaluate(Object object) {
        return String.valueOf(object);
    }
}
