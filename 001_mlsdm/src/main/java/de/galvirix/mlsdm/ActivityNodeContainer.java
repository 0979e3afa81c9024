/*
 * Shared by anything that holds nodes, edges, semaphores and synchronization edges, such as
 * Activity.
 */
package de.galvirix.mlsdm;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ActivityNodeContainer extends EObject {
    EList<ActivityEdge> getEdges();

    EList<ActivityNode> getNodes();

    EList<Semaphore> getSemaphores();

    EList<SynchronizationEdge> getSynchronizationEdges();
}
