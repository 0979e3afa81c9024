/*
 * List compartment that holds the expression views of a top-level expression node. Its VISUAL_ID
 * 7001 is the hint the node uses to route creation requests.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The expressions of a top-level expression activity node.
 */
public class ExpressionActivityNodeExpressionFigureCompartmentEditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 7001;

	public ExpressionActivityNodeExpressionFigureCompartmentEditPart(View view) {
		super(view);
	}
}
