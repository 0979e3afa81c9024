/*
 * Holds the body of a nested story node as a shape compartment, built by the factory for visual ID
 * 7010.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The story pattern of a nested story node.
 */
public class StoryNodeStoryNodeElementsCompartment2EditPart extends ShapeCompartmentEditPart {

	public static final int VISUAL_ID = 7010;

	public StoryNodeStoryNodeElementsCompartment2EditPart(View view) {
		super(view);
	}
}
