/*
 * Declares an ActivityNode variant whose two boolean checks, each taking a DiagnosticChain, are
 * about incoming and outgoing edges.
 */
package de.galvirix.mlsdm;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface InitialNode extends ActivityNode {
    boolean InitialNodeIncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean InitialNodeOutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);
}
