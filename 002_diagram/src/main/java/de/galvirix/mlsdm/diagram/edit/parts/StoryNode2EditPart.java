/*
 * Draws a story node nested in a structured node as a black rounded rectangle, 120 by 80 by
 * default, that holds its name label and pattern compartment. createNodeFigure builds the figure
 * and records the inner shape as contentPane. getContentPane then hands that shape to GEF, so
 * child figures land inside it.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.edit.policies.MlsdmBaseItemSemanticEditPolicy;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A story node in a structured node: its name over its story pattern.
 */
public class StoryNode2EditPart extends ShapeNodeEditPart {

	/**
	 * Same value as this class's case label in MlsdmEditPartFactory.
	 */
	public static final int VISUAL_ID = 3011;

	protected IFigure contentPane;

	public StoryNode2EditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after the super call, so this policy, bound to StoryNode_3011, replaces
		// whatever the superclass put under the semantic role.
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.StoryNode_3011));
	}

	@Override
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = new DefaultSizeNodeFigure(120, 80);
		// StackLayout stretches the single shape child to fill the whole node figure.
		figure.setLayoutManager(new StackLayout());
		RoundedRectangle shape = new RoundedRectangle();
		shape.setForegroundColor(ColorConstants.black);
		// Labels and compartments are stacked in the shape, in the order of the view's children.
		shape.setLayoutManager(new ToolbarLayout());
		figure.add(shape);
		contentPane = shape;
		return figure;
	}

	@Override
	public IFigure getContentPane() {
		// contentPane stays null until createNodeFigure has run; before that, the superclass's
		// content pane is used.
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}
}
