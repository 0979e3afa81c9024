package de.galvirix.mlsdm.diagram.part;

import org.eclipse.emf.ecore.EObject;

/**
 * A model element and the visual ID of the view that shows it.
 */
public class MlsdmNodeDescriptor {

	private final EObject myModelElement;

	private final int myVisualID;

	/**
	 * Both values are kept as given; createChildNodes makes a view of the element with this visual
	 * ID.
	 */
	public MlsdmNodeDescriptor(EObject modelElement, int visualID) {
		myModelElement = modelElement;
		myVisualID = visualID;
	}

	public EObject getModelElement() {
		return myModelElement;
	}

	public int getVisualID() {
		return myVisualID;
	}
}
