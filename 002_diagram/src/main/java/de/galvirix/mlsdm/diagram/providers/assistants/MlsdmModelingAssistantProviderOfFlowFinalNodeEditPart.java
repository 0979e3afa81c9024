/*
 * Answers connection-assistant queries for a node whose edit part adapts to FlowFinalNodeEditPart.
 * Each public override turns its IAdaptable into an IGraphicalEditPart, casts the node end to
 * FlowFinalNodeEditPart, and calls a do-method that builds a new list from fixed rules. The class
 * keeps no state, so call order does not matter. ActivityEdge_4001 is the single relationship type
 * offered, for edges both leaving and entering the node.
 */
package de.galvirix.mlsdm.diagram.providers.assistants;

import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.DecisionMergeNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.DecisionMergeNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ExpressionActivityNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ExpressionActivityNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.FlowFinalNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.FlowFinalNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ForkJoinNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ForkJoinNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.InitialNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.InitialNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.StoryNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.StoryNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.StructuredNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.StructuredNodeEditPart;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmModelingAssistantProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Answers come only from the arguments and constants in MlsdmElementTypes; there are no fields.
 */
public class MlsdmModelingAssistantProviderOfFlowFinalNodeEditPart
		extends MlsdmModelingAssistantProvider {

	/**
	 * If getAdapter returns an edit part that is not a FlowFinalNodeEditPart, the cast throws
	 * ClassCastException. A null result passes the cast, and the do-method ignores its parameter
	 * anyway.
	 */
	@Override
	public List<IElementType> getRelTypesOnSource(IAdaptable source) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnSource((FlowFinalNodeEditPart) sourceEditPart);
	}

	/**
	 * Independent of the source, returns a new list containing only ActivityEdge_4001; the initial
	 * capacity of 1 fits it exactly.
	 */
	public List<IElementType> doGetRelTypesOnSource(FlowFinalNodeEditPart source) {
		List<IElementType> types = new ArrayList<IElementType>(1);
		types.add(MlsdmElementTypes.ActivityEdge_4001);
		return types;
	}

	/**
	 * The source end is cast to the node type, but the target stays general so any node edit part
	 * can be checked.
	 */
	@Override
	public List<IElementType> getRelTypesOnSourceAndTarget(
			IAdaptable source, IAdaptable target) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnSourceAndTarget(
				(FlowFinalNodeEditPart) sourceEditPart, targetEditPart);
	}

	/**
	 * Each instanceof check is a separate if, so the list gets one ActivityEdge_4001 per check
	 * that passes. For example, a ForkJoinNode2EditPart target passing only its own check yields
	 * [ActivityEdge_4001]. A null target or an unlisted edit part class gives an empty list,
	 * meaning no edge is offered between the two.
	 */
	public List<IElementType> doGetRelTypesOnSourceAndTarget(
			FlowFinalNodeEditPart source, IGraphicalEditPart targetEditPart) {
		// A new list is built on every call, so changes made by a caller never leak into later
		// results.
		List<IElementType> types = new LinkedList<IElementType>();
		if (targetEditPart instanceof ActivityFinalNodeEditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof DecisionMergeNodeEditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof ExpressionActivityNodeEditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof FlowFinalNodeEditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof ForkJoinNodeEditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof InitialNodeEditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof StoryNodeEditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof StructuredNodeEditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof DecisionMergeNode2EditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof ExpressionActivityNode2EditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof FlowFinalNode2EditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof ForkJoinNode2EditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof InitialNode2EditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof StoryNode2EditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof StructuredNode2EditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		if (targetEditPart instanceof ActivityFinalNode2EditPart) {
			types.add(MlsdmElementTypes.ActivityEdge_4001);
		}
		return types;
	}

	/**
	 * The source adapter result is cast exactly as in getRelTypesOnSource, and fails the same way
	 * on a foreign edit part type.
	 */
	@Override
	public List<IElementType> getTypesForTarget(IAdaptable source,
			IElementType relationshipType) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		return doGetTypesForTarget((FlowFinalNodeEditPart) sourceEditPart,
				relationshipType);
	}

	/**
	 * The check uses reference equality, so only the ActivityEdge_4001 constant itself matches;
	 * any other relationship type, including null, yields an empty list.
	 */
	public List<IElementType> doGetTypesForTarget(FlowFinalNodeEditPart source,
			IElementType relationshipType) {
		List<IElementType> types = new ArrayList<IElementType>();
		// On a match, sixteen node element types are added in a fixed order, which callers receive
		// unchanged.
		if (relationshipType == MlsdmElementTypes.ActivityEdge_4001) {
			types.add(MlsdmElementTypes.ActivityFinalNode_2002);
			types.add(MlsdmElementTypes.DecisionMergeNode_2006);
			types.add(MlsdmElementTypes.ExpressionActivityNode_2001);
			types.add(MlsdmElementTypes.FlowFinalNode_2007);
			types.add(MlsdmElementTypes.ForkJoinNode_2003);
			types.add(MlsdmElementTypes.InitialNode_2004);
			types.add(MlsdmElementTypes.StoryNode_2008);
			types.add(MlsdmElementTypes.StructuredNode_2009);
			types.add(MlsdmElementTypes.DecisionMergeNode_3006);
			types.add(MlsdmElementTypes.ExpressionActivityNode_3007);
			types.add(MlsdmElementTypes.FlowFinalNode_3008);
			types.add(MlsdmElementTypes.ForkJoinNode_3009);
			types.add(MlsdmElementTypes.InitialNode_3010);
			types.add(MlsdmElementTypes.StoryNode_3011);
			types.add(MlsdmElementTypes.StructuredNode_3018);
			types.add(MlsdmElementTypes.ActivityFinalNode_3019);
		}
		return types;
	}

	/**
	 * With the node as the target end, the adapted edit part is cast to FlowFinalNodeEditPart,
	 * just as for the source queries.
	 */
	@Override
	public List<IElementType> getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnTarget((FlowFinalNodeEditPart) targetEditPart);
	}

	/**
	 * Always a new single-entry list with ActivityEdge_4001, so incoming edges are accepted as
	 * well as outgoing ones.
	 */
	public List<IElementType> doGetRelTypesOnTarget(FlowFinalNodeEditPart target) {
		List<IElementType> types = new ArrayList<IElementType>(1);
		types.add(MlsdmElementTypes.ActivityEdge_4001);
		return types;
	}

	/**
	 * The node is the edge's target here; the result names the element types allowed at the
	 * opposite, source end.
	 */
	@Override
	public List<IElementType> getTypesForSource(IAdaptable target,
			IElementType relationshipType) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		return doGetTypesForSource((FlowFinalNodeEditPart) targetEditPart,
				relationshipType);
	}

	/**
	 * Keeps the same identity match and the same sixteen types, in the same order, as
	 * doGetTypesForTarget. The allowed partner types are therefore identical whichever end this
	 * node takes. An unmatched relationship type returns an empty list.
	 */
	public List<IElementType> doGetTypesForSource(FlowFinalNodeEditPart target,
			IElementType relationshipType) {
		List<IElementType> types = new ArrayList<IElementType>();
		if (relationshipType == MlsdmElementTypes.ActivityEdge_4001) {
			types.add(MlsdmElementTypes.ActivityFinalNode_2002);
			types.add(MlsdmElementTypes.DecisionMergeNode_2006);
			types.add(MlsdmElementTypes.ExpressionActivityNode_2001);
			types.add(MlsdmElementTypes.FlowFinalNode_2007);
			types.add(MlsdmElementTypes.ForkJoinNode_2003);
			types.add(MlsdmElementTypes.InitialNode_2004);
			types.add(MlsdmElementTypes.StoryNode_2008);
			types.add(MlsdmElementTypes.StructuredNode_2009);
			types.add(MlsdmElementTypes.DecisionMergeNode_3006);
			types.add(MlsdmElementTypes.ExpressionActivityNode_3007);
			types.add(MlsdmElementTypes.FlowFinalNode_3008);
			types.add(MlsdmElementTypes.ForkJoinNode_3009);
			types.add(MlsdmElementTypes.InitialNode_3010);
			types.add(MlsdmElementTypes.StoryNode_3011);
			types.add(MlsdmElementTypes.StructuredNode_3018);
			types.add(MlsdmElementTypes.ActivityFinalNode_3019);
		}
		return types;
	}

}
