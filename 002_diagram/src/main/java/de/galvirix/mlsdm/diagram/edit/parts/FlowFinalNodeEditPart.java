/*
 * Draws a top-level flow final node as a black-outlined ellipse filling the node. The semantic
 * edit policy is bound to the FlowFinalNode_2007 element type, not to the nested 3008 one.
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
 * A top-level flow final node.
 */
public class FlowFinalNodeEditPart extends ShapeNodeEditPart {

	/**
	 * The 2007 here pairs with the FlowFinalNode_2007 element type given to the semantic policy.
	 */
	public static final int VISUAL_ID = 2007;

	public FlowFinalNodeEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.FlowFinalNode_2007));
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
