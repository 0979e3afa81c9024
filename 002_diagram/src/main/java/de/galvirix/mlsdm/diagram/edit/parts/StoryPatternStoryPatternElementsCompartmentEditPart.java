package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The objects and negative patterns of a story pattern.
 */
public class StoryPatternStoryPatternElementsCompartmentEditPart extends ShapeCompartmentEditPart {

	/**
	 * Matched by MlsdmEditPartFactory; the counterpart of compartment 7015 in negative patterns.
	 */
	public static final int VISUAL_ID = 7011;

	public StoryPatternStoryPatternElementsCompartmentEditPart(View view) {
		super(view);
	}
}
