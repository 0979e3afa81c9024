/*
 * Declares a named, annotated element with an int token count, held in an ActivityNodeContainer
 * and listing its AcquireEdges and ReleaseEdges. Three invariant checks cover the count and the
 * two edge kinds.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;

public interface Semaphore extends MLElementWithUUID, MLAnnotatedElement, MLNamedElement {
    ActivityNodeContainer getActivityNodeContainer();

    void setActivityNodeContainer(ActivityNodeContainer value);

    /**
     * As a primitive int, the count has no null state and can hold any sign; TokenCountNotNegative
     * is the check declared for its sign.
     */
    int getTokenCount();

    void setTokenCount(int value);

    EList<AcquireEdge> getAcquireEdges();

    EList<ReleaseEdge> getReleaseEdges();

    boolean TokenCountNotNegative(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ReleaseEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean AcquireEdge(DiagnosticChain diagnostics, Map<Object, Object> context);
}
