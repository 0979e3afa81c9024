/*
 * List compartment that holds the expression views of a nested expression activity node. It adds
 * only its VISUAL_ID 7005 to ListCompartmentEditPart.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The expressions of a nested expression activity node.
 */
public class ExpressionActivityNodeExpressionFigureCompartment2EditPart extends ListCompartmentEditPart {

	public static final int VISUAL_ID = 7005;

	public ExpressionActivityNodeExpressionFigureCompartment2EditPart(View view) {
		super(view);
	}
}
