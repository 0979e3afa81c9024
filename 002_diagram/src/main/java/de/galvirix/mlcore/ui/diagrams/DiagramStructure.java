package de.galvirix.mlcore.ui.diagrams;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

/**
 * What a generated visual ID registry knows about the views of its diagram, for the shared diagram
 * code: the visual ID of a view and of a model element in a container view, and which IDs are
 * compartments and semantic leaves.
 */
public interface DiagramStructure {

	int getVisualID(View view);

	String getModelID(View view);

	/**
	 * The visual ID the element would get as a node in that container.
	 */
	int getNodeVisualID(View containerView, EObject domainElement);

	/**
	 * Whether the element may have the candidate visual ID in that container; a reparent keeps a
	 * view only when this holds.
	 */
	boolean checkNodeVisualID(View containerView, EObject domainElement, int candidate);

	boolean isCompartmentVisualID(int visualID);

	boolean isSemanticLeafVisualID(int visualID);
}
