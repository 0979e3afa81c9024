/*
 * Draws a decision or merge node nested in a structured node. The shape is a black-outlined
 * rectangle that fills the node. The semantic edit policy is bound to DecisionMergeNode_3006, so
 * this part is kept apart from the top-level 2006 variant.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.edit.policies.MlsdmBaseItemSemanticEditPolicy;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A decision or merge node in a structured node.
 */
public class DecisionMergeNode2EditPart extends ShapeNodeEditPart {

	/**
	 * The 3006 here pairs with the DecisionMergeNode_3006 element type used for the semantic
	 * policy.
	 */
	public static final int VISUAL_ID = 3006;

	public DecisionMergeNode2EditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.DecisionMergeNode_3006));
	}

	@Override
	protected NodeFigure createNodeFigure() {
		// The node starts 30 by 30. StackLayout stretches the rectangle over the whole node,
		// whatever size the user later gives it.
		NodeFigure figure = new DefaultSizeNodeFigure(30, 30);
		figure.setLayoutManager(new StackLayout());
		RectangleFigure shape = new RectangleFigure();
		shape.setForegroundColor(ColorConstants.black);
		figure.add(shape);
		return figure;
	}
}
