/*
 * Declares a SynchronizationEdge that references one ActivityEdge and one Semaphore, with one
 * invariant check on the ActivityEdge reference.
 */
package de.galvirix.mlsdm;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface ReleaseEdge extends SynchronizationEdge {
    ActivityEdge getActivityEdge();

    void setActivityEdge(ActivityEdge value);

    Semaphore getSemaphore();

    void setSemaphore(Semaphore value);

    boolean ActivityEdgeSpecified(DiagnosticChain diagnostics, Map<Object, Object> context);
}
