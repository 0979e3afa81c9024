/*
 * An annotated edge with a UUID running from a source to a target ActivityNode inside an
 * ActivityNodeContainer. It carries a guard type from ActivityEdgeGuardEnum, a guard expression,
 * assertion expressions, and the acquire and release edges attached to it. Its eleven constraint
 * checks are named for source, target, guard type, guard expression and six of the seven guard
 * values.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlexpressions.MLExpression;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;

public interface ActivityEdge extends MLElementWithUUID, MLAnnotatedElement {
    ActivityNode getSource();

    void setSource(ActivityNode value);

    ActivityNode getTarget();

    void setTarget(ActivityNode value);

    ActivityNodeContainer getActivityNodeContainer();

    void setActivityNodeContainer(ActivityNodeContainer value);

    ActivityEdgeGuardEnum getGuardType();

    void setGuardType(ActivityEdgeGuardEnum value);

    /**
     * Typed as the abstract MLExpression, so any expression subclass fits, for example an
     * MLStringExpression made by MlexpressionsFactory.
     */
    MLExpression getGuardExpression();

    void setGuardExpression(MLExpression value);

    /**
     * An edge may have several acquire and release edges, while each AcquireEdge points to one
     * ActivityEdge.
     */
    EList<AcquireEdge> getAcquireEdges();

    EList<ReleaseEdge> getReleaseEdges();

    EList<MLExpression> getAssertionExpressions();

    boolean ActivityEdgeBooleanGuard(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeSuccessGuard(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeGuardType(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeForEachGuard(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeSource(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeElseGuard(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeTarget(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeFailureGuard(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeGuardExpression(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeNoGuardExpression(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityEdgeEndGuard(DiagnosticChain diagnostics, Map<Object, Object> context);
}
