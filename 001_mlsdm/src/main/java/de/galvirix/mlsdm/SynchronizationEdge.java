/*
 * Describes an annotated element with a UUID, owned by an activity node container, that carries an
 * integer weight and one validation operation on that weight.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface SynchronizationEdge extends MLElementWithUUID, MLAnnotatedElement {
    ActivityNodeContainer getActivityNodeContainer();

    void setActivityNodeContainer(ActivityNodeContainer value);

    int getWeight();

    void setWeight(int value);

    boolean WeightPositive(DiagnosticChain diagnostics, Map<Object, Object> context);
}
