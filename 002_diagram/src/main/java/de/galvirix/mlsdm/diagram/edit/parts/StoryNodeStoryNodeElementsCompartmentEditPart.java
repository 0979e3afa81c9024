/*
 * Holds the body of a top-level story node as a shape compartment, built by the factory for visual
 * ID 7009.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The story pattern of a top-level story node.
 */
public class StoryNodeStoryNodeElementsCompartmentEditPart extends ShapeCompartmentEditPart {

	public static final int VISUAL_ID = 7009;

	public StoryNodeStoryNodeElementsCompartmentEditPart(View view) {
		super(view);
	}
}
