/*
 * Item semantic edit policy whose commands come from the ExpressionActivityNode_3007 element type,
 * as the base class arranges.
 */
package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

public class ExpressionActivityNode2ItemSemanticEditPolicy extends MlsdmBaseItemSemanticEditPolicy {

	public ExpressionActivityNode2ItemSemanticEditPolicy() {
		super(MlsdmElementTypes.ExpressionActivityNode_3007);
	}
}
