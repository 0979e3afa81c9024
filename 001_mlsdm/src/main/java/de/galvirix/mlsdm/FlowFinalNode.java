/*
 * Declares an ActivityNode variant with two EMF-style invariant checks, one about incoming and one
 * about outgoing edges.
 */
package de.galvirix.mlsdm;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface FlowFinalNode extends ActivityNode {
    boolean FlowFinalNodeIncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean FlowFinalNodeOutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);
}
