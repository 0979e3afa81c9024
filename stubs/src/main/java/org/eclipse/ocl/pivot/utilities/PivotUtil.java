// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): gives the executor that evaluates constraints on a model object.
package org.eclipse.ocl.pivot.utilities;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ocl.pivot.evaluation.Executor;

public final class PivotUtil {

    // The executor holds no state of its own, so all objects share one.
    private static final Executor EXECUTOR = new Executor();

    private PivotUtil() {
    }

    /**
     * Ignores the object, unlike Eclipse OCL.
     */
    public static Executor getExecutor(EObject eObject) {
        return EXECUTOR;
    }
}
