/*
 * Lists the constraints of a negative story pattern; StoryPattern2EditPart sends new expression
 * constraints here.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The constraints of a negative story pattern.
 */
public class StoryPatternNegativeStoryPatternConstraintsCompartmentEditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 7016;

	public StoryPatternNegativeStoryPatternConstraintsCompartmentEditPart(View view) {
		super(view);
	}
}
