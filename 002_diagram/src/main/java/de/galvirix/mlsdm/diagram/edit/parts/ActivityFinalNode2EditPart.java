/*
 * Edit part for an activity final node shown inside a structured node (visual ID 3019). It binds
 * the item semantic policy to the matching element type and draws a small ring around a filled
 * circle.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.edit.policies.MlsdmBaseItemSemanticEditPolicy;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderedShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An activity final node in a structured node; its output parameter values are shown below it.
 */
public class ActivityFinalNode2EditPart extends AbstractBorderedShapeEditPart {

	public static final int VISUAL_ID = 3019;

	public ActivityFinalNode2EditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installing after super replaces whatever semantic policy the base class put under the
		// same role.
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.ActivityFinalNode_3019));
	}

	@Override
	protected NodeFigure createMainFigure() {
		// The default size applies when the view gives no size. A stack layout stretches each
		// child to its parent's client area, so the ring and the core share the node's bounds.
		NodeFigure figure = new DefaultSizeNodeFigure(20, 20);
		figure.setLayoutManager(new StackLayout());
		Ellipse shape = new Ellipse();
		// Only the outline is set, drawn in black.
		shape.setForegroundColor(ColorConstants.black);
		// A ring around a filled circle.
		Ellipse core = new Ellipse();
		// The black background is what fills the inner circle.
		core.setBackgroundColor(ColorConstants.black);
		shape.setLayoutManager(new StackLayout());
		shape.add(core);
		figure.add(shape);
		return figure;
	}
}
