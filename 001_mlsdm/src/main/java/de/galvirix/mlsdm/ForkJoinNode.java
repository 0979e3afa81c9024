/*
 * Declares an ActivityNode variant with two boolean invariant checks in EMF's diagnostics form,
 * about incoming and outgoing edges.
 */
package de.galvirix.mlsdm;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface ForkJoinNode extends ActivityNode {
    boolean IncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean OutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);
}
