/*
 * Base of all activity nodes: annotated, with a UUID, listing its incoming and outgoing edges and
 * held by one container.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;

import org.eclipse.emf.common.util.EList;

public interface ActivityNode extends MLElementWithUUID, MLAnnotatedElement {
    EList<ActivityEdge> getOutgoingEdges();

    EList<ActivityEdge> getIncomingEdges();

    ActivityNodeContainer getActivityNodeContainer();

    void setActivityNodeContainer(ActivityNodeContainer value);
}
