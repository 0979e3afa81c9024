/*
 * Lists the constraints of a story pattern; StoryPatternEditPart's getTargetEditPart sends new
 * expression constraints here.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The constraints of a story pattern.
 */
public class StoryPatternStoryPatternConstraintsCompartmentEditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 7012;

	public StoryPatternStoryPatternConstraintsCompartmentEditPart(View view) {
		super(view);
	}
}
