/*
 * Draws a fork or join node nested in a structured node as a solid black rectangle that fills the
 * node. The semantic edit policy is bound to the ForkJoinNode_3009 element type.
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
 * A fork or join node in a structured node, a black bar.
 */
public class ForkJoinNode2EditPart extends ShapeNodeEditPart {

	/**
	 * The 3009 here pairs with the ForkJoinNode_3009 element type given to the semantic policy.
	 */
	public static final int VISUAL_ID = 3009;

	public ForkJoinNode2EditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.ForkJoinNode_3009));
	}

	@Override
	protected NodeFigure createNodeFigure() {
		// The default of 10 wide and 60 tall makes a vertical bar. Swapping the two numbers would
		// make it horizontal.
		NodeFigure figure = new DefaultSizeNodeFigure(10, 60);
		figure.setLayoutManager(new StackLayout());
		RectangleFigure shape = new RectangleFigure();
		shape.setForegroundColor(ColorConstants.black);
		// Setting the fill to black as well as the outline is what turns the rectangle into a
		// solid bar and not an empty frame.
		shape.setBackgroundColor(ColorConstants.black);
		figure.add(shape);
		return figure;
	}
}
