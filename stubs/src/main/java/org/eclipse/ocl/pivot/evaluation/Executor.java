// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the evaluation context of the generated constraint code.
package org.eclipse.ocl.pivot.evaluation;

import org.eclipse.ocl.pivot.ids.IdResolver;

/**
 * This is a class here; OCL's Executor is an interface.
 */
public class Executor {

    private final IdResolver idResolver = new IdResolver();

    public IdResolver getIdResolver() {
        return idResolver;
    }
}
