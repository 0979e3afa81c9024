// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the severity of a constraint; nothing configures it, so every constraint is an error.
package org.eclipse.ocl.pivot.library.string;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;

public class CGStringGetSeverityOperation {

    public static final CGStringGetSeverityOperation INSTANCE = new CGStringGetSeverityOperation();

    public IntegerValue evaluate(Executor executor, Object constraint) {
        return ValueUtil.integerValueOf(Diagnostic.ERROR);
    }
}
