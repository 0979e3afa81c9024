/*
 * Shows a top-level expression activity node as a rectangle. Its labels and compartment are
 * stacked vertically inside the rectangle. createNodeFigure stores the rectangle as the content
 * pane, so child figures are added there and not to the outer node figure. getTargetEditPart sends
 * creation requests for string and call action expressions to the expression compartment child, so
 * dropping them on the node adds them to its list.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.edit.policies.MlsdmBaseItemSemanticEditPolicy;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A top-level expression activity node: its name over its expressions.
 */
public class ExpressionActivityNodeEditPart extends ShapeNodeEditPart {

	/**
	 * Pairs with the ExpressionActivityNode_2001 element type used by the semantic policy.
	 */
	public static final int VISUAL_ID = 2001;

	/**
	 * Stays null until createNodeFigure runs. After that it is the rectangle that receives child
	 * figures.
	 */
	protected IFigure contentPane;

	public ExpressionActivityNodeEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new MlsdmBaseItemSemanticEditPolicy(MlsdmElementTypes.ExpressionActivityNode_2001));
	}

	@Override
	protected NodeFigure createNodeFigure() {
		// The 100 by 70 default size applies until the view has its own bounds.
		NodeFigure figure = new DefaultSizeNodeFigure(100, 70);
		figure.setLayoutManager(new StackLayout());
		RectangleFigure shape = new RectangleFigure();
		shape.setForegroundColor(ColorConstants.black);
		// Labels and compartments are stacked in the shape, in the order of the view's children.
		shape.setLayoutManager(new ToolbarLayout());
		figure.add(shape);
		contentPane = shape;
		return figure;
	}

	@Override
	public IFigure getContentPane() {
		// Falls back to the superclass pane if the figure has not been built yet.
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * A creation request of the popup bar's types goes to the compartment that holds such elements.
	 */
	@Override
	public EditPart getTargetEditPart(Request request) {
		// Takes the element type out of the request's descriptor. For example, a request for
		// MLStringExpression_3001 matches here and goes to the child whose semantic hint is the
		// type string for compartment 7001.
		if (request instanceof CreateViewAndElementRequest) {
			IElementType type = ((CreateViewAndElementRequest) request).getViewAndElementDescriptor()
					.getCreateElementRequestAdapter().getAdapter(IElementType.class);
			if (type == MlsdmElementTypes.MLStringExpression_3001
					|| type == MlsdmElementTypes.CallActionExpression_3013) {
				return getChildBySemanticHint(MlsdmVisualIDRegistry
						.getType(ExpressionActivityNodeExpressionFigureCompartmentEditPart.VISUAL_ID));
			}
		}
		// Any other request, including other creation types, gets the default targeting.
		return super.getTargetEditPart(request);
	}
}
