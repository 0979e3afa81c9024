/*
 * Item semantic edit policy that sends its requests to the ActivityEdge_4001 element type through
 * the base class.
 */
package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

public class ActivityEdgeItemSemanticEditPolicy extends MlsdmBaseItemSemanticEditPolicy {

	public ActivityEdgeItemSemanticEditPolicy() {
		super(MlsdmElementTypes.ActivityEdge_4001);
	}
}
