package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The objects and nested negative patterns of a negative story pattern.
 */
public class StoryPatternNegativeStoryPatternElementsCompartmentEditPart extends ShapeCompartmentEditPart {

	/**
	 * Matched by MlsdmEditPartFactory; the negative counterpart of compartment 7011.
	 */
	public static final int VISUAL_ID = 7015;

	public StoryPatternNegativeStoryPatternElementsCompartmentEditPart(View view) {
		super(view);
	}
}
