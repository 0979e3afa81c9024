/*
 * Draws a story pattern link as a black polyline with an open arrowhead at its target end, and
 * gives it the semantic policy of StoryPatternLink_4002. Its feature and modifier labels are
 * separate child edit parts built by the factory.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.edit.policies.MlsdmBaseItemSemanticEditPolicy;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A link of a story pattern, from its source object to its target object, with its feature and
 * modifier. Its labels go into the connection figure.
 */
public class StoryPatternLinkEditPart extends ConnectionNodeEditPart implements ITreeBranchEditPart {

	public static final int VISUAL_ID = 4002;

	public StoryPatternLinkEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after the superclass policies, so this policy holds the semantic role.
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.StoryPatternLink_4002));
	}

	@Override
	protected Connection createConnectionFigure() {
		PolylineConnectionEx connection = new PolylineConnectionEx();
		connection.setForegroundColor(ColorConstants.black);
		// Only the target end is decorated, so the arrow shows the link's direction from source
		// object to target object.
		connection.setTargetDecoration(new PolylineDecoration());
		return connection;
	}
}
