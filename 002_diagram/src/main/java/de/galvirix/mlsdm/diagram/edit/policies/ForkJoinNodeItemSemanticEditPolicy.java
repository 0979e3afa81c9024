/*
 * Item semantic edit policy that sends its requests to the ForkJoinNode_2003 element type through
 * the base class.
 */
package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

public class ForkJoinNodeItemSemanticEditPolicy extends MlsdmBaseItemSemanticEditPolicy {

	public ForkJoinNodeItemSemanticEditPolicy() {
		super(MlsdmElementTypes.ForkJoinNode_2003);
	}
}
