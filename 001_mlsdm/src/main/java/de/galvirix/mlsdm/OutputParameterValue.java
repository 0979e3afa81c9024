/*
 * Declares a model element that ties one ActivityParameter and one MLExpression to an
 * ActivityFinalNode, each through a single-valued getter/setter pair, plus two invariant checks.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlexpressions.MLExpression;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface OutputParameterValue extends MLElementWithUUID, MLAnnotatedElement {
    ActivityParameter getParameter();

    void setParameter(ActivityParameter value);

    MLExpression getExpression();

    void setExpression(MLExpression value);

    ActivityFinalNode getActivityFinalNode();

    void setActivityFinalNode(ActivityFinalNode value);

    /**
     * EMF invariant form: the boolean result tells whether the rule holds, and findings can be
     * added to the given DiagnosticChain.
     */
    boolean ExpressionSpecfied(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ParameterSpecfied(DiagnosticChain diagnostics, Map<Object, Object> context);
}
