/*
 * A parameterized call action that refers to the Activity it calls, to one of that activity's
 * parameters as the return value, and to a flag for importing output parameters. Its four
 * constraint methods relate the return parameter and the call action's type to the called
 * activity.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcallactions.ParameterizedCallAction;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface ActivityCallAction extends ParameterizedCallAction {
    Activity getActivity();

    void setActivity(Activity value);

    ActivityParameter getReturnValueParameter();

    void setReturnValueParameter(ActivityParameter value);

    boolean isImportOutputParameters();

    void setImportOutputParameters(boolean value);

    boolean CallActionTypeNullWhenNoReturnParameter(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ParametersMatchActivity(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ReturnValueParameterExists(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean CallActionTypeEqualsReturnParameterType(DiagnosticChain diagnostics, Map<Object, Object> context);
}
