/*
 * Lists the constraints of a story pattern object; StoryPatternObjectEditPart directs new
 * expression constraints here.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The constraints of a story pattern object.
 */
public class StoryPatternObjectStoryPatternObjectConstraintsCompartmentEditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 7003;

	public StoryPatternObjectStoryPatternObjectConstraintsCompartmentEditPart(View view) {
		super(view);
	}
}
