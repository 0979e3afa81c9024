/*
 * An activity node with constraint checks on its incoming and outgoing edges, plus checks named
 * for single and for multiple edge guards.
 */
package de.galvirix.mlsdm;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface DecisionMergeNode extends ActivityNode {
    boolean IncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean MultipleEdgeGuards(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean SingleEdgeGuard(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean OutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);
}
