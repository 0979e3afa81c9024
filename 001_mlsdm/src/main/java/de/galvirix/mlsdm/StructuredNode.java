/*
 * Declares an activity node that also contains activity nodes, with two validation operations that
 * report to a diagnostic chain.
 */
package de.galvirix.mlsdm;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface StructuredNode extends ActivityNode, ActivityNodeContainer {
    boolean InitialNodeContained(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean FinalNodeContained(DiagnosticChain diagnostics, Map<Object, Object> context);
}
