/*
 * Draws a final node as a bordered shape. The semantic edit policy is tied to the
 * ActivityFinalNode_2002 element type. The main figure is a black-outlined ellipse holding a
 * black-filled ellipse, and StackLayout lays out both.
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
 * A top-level activity final node; its output parameter values are shown below it.
 */
public class ActivityFinalNodeEditPart extends AbstractBorderedShapeEditPart {

	/**
	 * Matches the 2002 suffix of the element type handed to the semantic edit policy below.
	 */
	public static final int VISUAL_ID = 2002;

	public ActivityFinalNodeEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		// The superclass policies go in first, so the semantic policy installed next replaces any
		// default policy held under that role.
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.ActivityFinalNode_2002));
	}

	@Override
	protected NodeFigure createMainFigure() {
		// The 20 by 20 default size holds until the view carries its own bounds, and StackLayout
		// makes the outer ellipse fill the node.
		NodeFigure figure = new DefaultSizeNodeFigure(20, 20);
		figure.setLayoutManager(new StackLayout());
		Ellipse shape = new Ellipse();
		shape.setForegroundColor(ColorConstants.black);
		// A ring around a filled circle.
		Ellipse core = new Ellipse();
		core.setBackgroundColor(ColorConstants.black);
		// With a StackLayout the core takes the shape's client area and follows it on every
		// resize.
		shape.setLayoutManager(new StackLayout());
		shape.add(core);
		figure.add(shape);
		return figure;
	}
}
