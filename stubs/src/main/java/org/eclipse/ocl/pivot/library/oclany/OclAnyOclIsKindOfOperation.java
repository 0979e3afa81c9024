// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): OclAny::oclIsKindOf: the object is an instance of the type or of a subtype.
package org.eclipse.ocl.pivot.library.oclany;

import org.eclipse.ocl.pivot.evaluation.Executor;

public class OclAnyOclIsKindOfOperation {

    public static final OclAnyOclIsKindOfOperation INSTANCE = new OclAnyOclIsKindOfOperation();

    public Boolean evaluate(Executor executor, Object object, Object type) {
        return ((org.eclipse.ocl.pivot.Class) type).getEClass().isInstance(object);
    }
}
