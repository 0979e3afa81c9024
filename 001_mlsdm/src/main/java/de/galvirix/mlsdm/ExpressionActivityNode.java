/*
 * A named activity node holding a list of MLExpressions, with constraint checks named for one
 * outgoing edge, one incoming edge and a specified expression.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlexpressions.MLExpression;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;

public interface ExpressionActivityNode extends ActivityNode, MLNamedElement {
    EList<MLExpression> getExpressions();

    boolean OneOutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean OneIncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ExpressionSpecified(DiagnosticChain diagnostics, Map<Object, Object> context);
}
