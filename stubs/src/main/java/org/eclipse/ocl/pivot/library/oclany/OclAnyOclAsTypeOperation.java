// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): OclAny::oclAsType: the object itself if it is of the type, else invalid.
package org.eclipse.ocl.pivot.library.oclany;

import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.values.InvalidValueException;

public class OclAnyOclAsTypeOperation {

    public static final OclAnyOclAsTypeOperation INSTANCE = new OclAnyOclAsTypeOperation();

    public Object evaluate(Executor executor, Object object, Object type) {
        if (!((org.eclipse.ocl.pivot.Class) type).getEClass().isInstance(object)) {
            throw new InvalidValueException("{0} is not a {1}", object, type);
        }
        return object;
    }
}
