/*
 * Lists the attribute assignments of a story pattern object; StoryPatternObjectEditPart directs
 * new AttributeAssignment_3005 elements here.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The attribute assignments of a story pattern object.
 */
public class StoryPatternObjectStoryPatternObjectAttributeAssignmentsCompartmentEditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 7004;

	public StoryPatternObjectStoryPatternObjectAttributeAssignmentsCompartmentEditPart(View view) {
		super(view);
	}
}
