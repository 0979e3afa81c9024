/*
 * Draws a top-level initial node as a bordered shape. The main figure is a black-filled ellipse,
 * and border items can sit around it. The semantic edit policy is bound to InitialNode_2004.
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
 * A top-level initial node, a filled circle with its id below it.
 */
public class InitialNodeEditPart extends AbstractBorderedShapeEditPart {

	/**
	 * The 2004 here pairs with the InitialNode_2004 element type given to the semantic policy.
	 */
	public static final int VISUAL_ID = 2004;

	public InitialNodeEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.InitialNode_2004));
	}

	@Override
	protected NodeFigure createMainFigure() {
		// This is the main figure of the bordered shape, with a default of 15 by 15. StackLayout
		// stretches the ellipse over it.
		NodeFigure figure = new DefaultSizeNodeFigure(15, 15);
		figure.setLayoutManager(new StackLayout());
		Ellipse shape = new Ellipse();
		shape.setForegroundColor(ColorConstants.black);
		// A black fill on top of the black outline draws a solid dot and not a ring.
		shape.setBackgroundColor(ColorConstants.black);
		figure.add(shape);
		return figure;
	}
}
