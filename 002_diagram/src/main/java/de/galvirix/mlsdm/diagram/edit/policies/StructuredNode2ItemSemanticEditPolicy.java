/*
 * Item semantic edit policy that sends its requests to the StructuredNode_3018 element type
 * through the base class.
 */
package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

public class StructuredNode2ItemSemanticEditPolicy extends MlsdmBaseItemSemanticEditPolicy {

	public StructuredNode2ItemSemanticEditPolicy() {
		super(MlsdmElementTypes.StructuredNode_3018);
	}
}
