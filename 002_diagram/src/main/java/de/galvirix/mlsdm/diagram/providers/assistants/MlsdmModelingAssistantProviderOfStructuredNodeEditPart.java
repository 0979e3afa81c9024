/*
 * Supplies the element and connection choices that a GMF diagram editor offers around a structured
 * node: the popup bar of child node types, and the edge types and opposite-end node types for its
 * connection handles. Each overridden public method adapts its IAdaptable argument to an
 * IGraphicalEditPart, casts it to StructuredNodeEditPart and passes it to a matching public
 * do-method that builds a fresh list. ActivityEdge_4001 is the only relationship type these
 * methods offer, whether the structured node is source or target. No fields exist, so calls share
 * no state and may come in any order.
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
 * Each override here returns a new list per call, so callers may change the result without
 * affecting later calls.
 */
public class MlsdmModelingAssistantProviderOfStructuredNodeEditPart extends MlsdmModelingAssistantProvider {

	@Override
	public List<IElementType> getTypesForPopupBar(IAdaptable host) {
		// The eight entries are all the _30xx node variants; the _20xx variants offered as edge
		// ends further down are not on the popup bar. The initial capacity of 8 equals the number
		// of adds.
		List<IElementType> types = new ArrayList<IElementType>(8);
		types.add(MlsdmElementTypes.DecisionMergeNode_3006);
		types.add(MlsdmElementTypes.ExpressionActivityNode_3007);
		types.add(MlsdmElementTypes.FlowFinalNode_3008);
		types.add(MlsdmElementTypes.ForkJoinNode_3009);
		types.add(MlsdmElementTypes.InitialNode_3010);
		types.add(MlsdmElementTypes.StoryNode_3011);
		types.add(MlsdmElementTypes.StructuredNode_3018);
		types.add(MlsdmElementTypes.ActivityFinalNode_3019);
		return types;
	}

	@Override
	public List<IElementType> getRelTypesOnSource(IAdaptable source) {
		// A host whose adapter is not a StructuredNodeEditPart makes this cast throw
		// ClassCastException. The provider therefore relies on being asked only about structured
		// nodes.
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnSource((StructuredNodeEditPart) sourceEditPart);
	}

	public List<IElementType> doGetRelTypesOnSource(StructuredNodeEditPart source) {
		// Returns one entry however the source is configured, so an outgoing handle always offers
		// the activity edge.
		List<IElementType> types = new ArrayList<IElementType>(1);
		types.add(MlsdmElementTypes.ActivityEdge_4001);
		return types;
	}

	@Override
	public List<IElementType> getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
		// Only the source is cast to the structured node type; the target stays a plain
		// IGraphicalEditPart because the checks below accept sixteen different node edit parts as
		// the target.
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnSourceAndTarget((StructuredNodeEditPart) sourceEditPart, targetEditPart);
	}

	public List<IElementType> doGetRelTypesOnSourceAndTarget(StructuredNodeEditPart source,
					IGraphicalEditPart targetEditPart) {
		// The checks are independent ifs rather than else-ifs, so the list gets one entry for
		// every listed class the target is an instance of. A target of any other kind, or a null
		// target, fails every check and yields an empty list, which offers no connection. For
		// example, a StoryNode2EditPart target gives [ActivityEdge_4001], and an unlisted edit
		// part gives [].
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
		// The structured node classes are in the list too, so an edge may end at another
		// structured node or at this same kind of node.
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

	@Override
	public List<IElementType> getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
		return doGetTypesForTarget((StructuredNodeEditPart) sourceEditPart, relationshipType);
	}

	public List<IElementType> doGetTypesForTarget(StructuredNodeEditPart source, IElementType relationshipType) {
		List<IElementType> types = new ArrayList<IElementType>();
		// Compares by identity with ==, so only the shared ActivityEdge_4001 constant matches. Any
		// other relationship type gives an empty list. For the edge, the list holds the _20xx and
		// the _30xx variant of each of the eight node kinds, sixteen entries in all.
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

	@Override
	public List<IElementType> getRelTypesOnTarget(IAdaptable target) {
		// Mirrors the source-side lookup: the edit part under the target handle must be a
		// StructuredNodeEditPart, or the cast throws ClassCastException.
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnTarget((StructuredNodeEditPart) targetEditPart);
	}

	public List<IElementType> doGetRelTypesOnTarget(StructuredNodeEditPart target) {
		// As on the source side, the single activity edge is offered as an incoming connection
		// whatever the target holds.
		List<IElementType> types = new ArrayList<IElementType>(1);
		types.add(MlsdmElementTypes.ActivityEdge_4001);
		return types;
	}

	@Override
	public List<IElementType> getTypesForSource(IAdaptable target, IElementType relationshipType) {
		// Here the structured node is the target end, and the method asks which node types may sit
		// at the source end of the given relationship.
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
		return doGetTypesForSource((StructuredNodeEditPart) targetEditPart, relationshipType);
	}

	public List<IElementType> doGetTypesForSource(StructuredNodeEditPart target, IElementType relationshipType) {
		List<IElementType> types = new ArrayList<IElementType>();
		// Uses the same sixteen types in the same order as doGetTypesForTarget, so incoming and
		// outgoing activity edges accept the same set of node kinds at the other end. A
		// relationship type other than ActivityEdge_4001 returns an empty list.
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
