/*
 * Item semantic edit policy that sends its requests to the StructuredNode_2009 element type
 * through the base class.
 */
package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

public class StructuredNodeItemSemanticEditPolicy extends MlsdmBaseItemSemanticEditPolicy {

	public StructuredNodeItemSemanticEditPolicy() {
		super(MlsdmElementTypes.StructuredNode_2009);
	}
}
