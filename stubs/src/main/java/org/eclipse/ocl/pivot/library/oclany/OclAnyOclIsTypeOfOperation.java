// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): OclAny::oclIsTypeOf: the object's class is exactly the type.
package org.eclipse.ocl.pivot.library.oclany;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ocl.pivot.evaluation.Executor;

public class OclAnyOclIsTypeOfOperation {

    public static final OclAnyOclIsTypeOfOperation INSTANCE = new OclAnyOclIsTypeOfOperation();

    public Boolean evaluate(Executor executor, Object object, Object type) {
        return object instanceof EObject && ((EObject) object).eClass() == ((org.eclipse.ocl.pivot.Class) type).getEClass();
    }
}
