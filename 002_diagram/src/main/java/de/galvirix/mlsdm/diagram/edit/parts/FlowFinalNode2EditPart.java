/*
 * Draws a flow final node nested in a structured node. The figure is a black-outlined ellipse that
 * fills the node. The semantic edit policy is bound to FlowFinalNode_3008, not to the top-level
 * 2007 type.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.edit.policies.MlsdmBaseItemSemanticEditPolicy;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A flow final node in a structured node.
 */
public class FlowFinalNode2EditPart extends ShapeNodeEditPart {

	/**
	 * The 3008 here pairs with the FlowFinalNode_3008 element type given to the semantic policy.
	 */
	public static final int VISUAL_ID = 3008;

	public FlowFinalNode2EditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.FlowFinalNode_3008));
	}

	@Override
	protected NodeFigure createNodeFigure() {
		// The node starts 20 by 20. StackLayout makes the ellipse fill the node, so resizing it
		// changes the circle into an oval.
		NodeFigure figure = new DefaultSizeNodeFigure(20, 20);
		figure.setLayoutManager(new StackLayout());
		Ellipse shape = new Ellipse();
		shape.setForegroundColor(ColorConstants.black);
		figure.add(shape);
		return figure;
	}
}
