/*
 * Item semantic edit policy that sends its requests to the InitialNode_3010 element type through
 * the base class.
 */
package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

public class InitialNode2ItemSemanticEditPolicy extends MlsdmBaseItemSemanticEditPolicy {

	public InitialNode2ItemSemanticEditPolicy() {
		super(MlsdmElementTypes.InitialNode_3010);
	}
}
