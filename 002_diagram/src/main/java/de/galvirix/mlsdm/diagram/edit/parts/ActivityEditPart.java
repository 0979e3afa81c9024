package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The diagram of an activity: its nodes and all links.
 */
public class ActivityEditPart extends DiagramEditPart {

	public static final String MODEL_ID = "Mlsdm"; //$NON-NLS-1$

	/**
	 * The diagram's own visual ID, apart from node IDs such as 3019 and link IDs such as 4001.
	 */
	public static final int VISUAL_ID = 1000;

	public ActivityEditPart(View view) {
		super(view);
	}
}
