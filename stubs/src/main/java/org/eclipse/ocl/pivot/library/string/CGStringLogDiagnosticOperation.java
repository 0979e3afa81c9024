// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): writes the outcome of a constraint into the diagnostic chain.
package org.eclipse.ocl.pivot.library.string;

import java.util.Map;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.TupleValue;

public class CGStringLogDiagnosticOperation {

    public static final CGStringLogDiagnosticOperation INSTANCE = new CGStringLogDiagnosticOperation();

    // status is TRUE when the constraint holds, else a (message, status) tuple.
    public Boolean evaluate(Executor executor, TypeId returnTypeId, String constraintName, Object object, Object feature,
            DiagnosticChain diagnostics, Map<Object, Object> context, Object emfSource, IntegerValue severity, Object status,
            IntegerValue code) {
        if (status == Boolean.TRUE) {
            return Boolean.TRUE;
        }
        if (diagnostics != null) {
            Object message = status instanceof TupleValue ? ((TupleValue) status).getValue(0) : null;
            if (message == null) {
                message = "The '" + constraintName + "' constraint is violated on '" + object + "'";
            }
            String source = object instanceof EObject ? ((EObject) object).eClass().getEPackage().getNsPrefix() : "ocl";
            diagnostics.add(new BasicDiagnostic(severity.intValue(), source, code.intValue(), message.toString(),
                    new Object[] { object }));
        }
        return Boolean.FALSE;
    }
}
