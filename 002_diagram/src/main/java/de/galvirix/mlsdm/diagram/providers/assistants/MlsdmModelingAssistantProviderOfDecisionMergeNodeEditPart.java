/*
 * Answers GMF modeling-assistant queries for diagram nodes whose edit part is a
 * DecisionMergeNodeEditPart, following the same rules as the provider for
 * DecisionMergeNode2EditPart. Each override adapts the IAdaptable to IGraphicalEditPart, casts it
 * to DecisionMergeNodeEditPart, and hands it to a do-method that returns a newly built list.
 * ActivityEdge_4001 is the only relationship type involved, offered both outgoing and incoming.
 * Sixteen node element types are allowed at the opposite end. The class has no fields, so calls
 * are independent of each other and of order.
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

public class MlsdmModelingAssistantProviderOfDecisionMergeNodeEditPart extends MlsdmModelingAssistantProvider {

  @Override
  public List<IElementType> getRelTypesOnSource(final IAdaptable source) {
    // If the adapted edit part is not a DecisionMergeNodeEditPart, this cast throws
    // ClassCastException. A null adapter result passes the cast, and the do-method still returns
    // its fixed list.
    IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
    return doGetRelTypesOnSource((DecisionMergeNodeEditPart) sourceEditPart);
  }

  /**
   * Returns a new one-element list containing ActivityEdge_4001, the only edge type that can be
   * started from this node. Because each call creates a new list, callers may modify it without
   * affecting later answers.
   */
  public List<IElementType> doGetRelTypesOnSource(final DecisionMergeNodeEditPart source) {
    List<IElementType> types = new ArrayList<IElementType>(1);
    types.add(MlsdmElementTypes.ActivityEdge_4001);
    return types;
  }

  @Override
  public List<IElementType> getRelTypesOnSourceAndTarget(final IAdaptable source, final IAdaptable target) {
    IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
    IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
    // The target is left as a general IGraphicalEditPart because the do-method decides by runtime
    // class which node kinds it may connect to.
    return doGetRelTypesOnSourceAndTarget((DecisionMergeNodeEditPart) sourceEditPart, targetEditPart);
  }

  /**
   * Each of the sixteen if-blocks tests one node edit part class and appends ActivityEdge_4001 on
   * a match. The blocks all run, so a target matching more than one adds that many entries, while
   * an unrecognised or null target leaves the list empty. Example: a StoryNodeEditPart target that
   * matches only its own check yields [ActivityEdge_4001]. A new node kind must be added here, and
   * in both type lists below, to become connectable.
   */
  public List<IElementType> doGetRelTypesOnSourceAndTarget(final DecisionMergeNodeEditPart source,
      final IGraphicalEditPart targetEditPart) {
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

  @Override
  public List<IElementType> getTypesForTarget(final IAdaptable source, final IElementType relationshipType) {
    IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
    return doGetTypesForTarget((DecisionMergeNodeEditPart) sourceEditPart, relationshipType);
  }

  /**
   * Uses an identity comparison against ActivityEdge_4001. On a match it lists the sixteen allowed
   * target element types, the eight 2xxx-suffixed ones then the eight 3xxx-suffixed ones, in that
   * fixed order; otherwise the result is empty, including for null.
   */
  public List<IElementType> doGetTypesForTarget(final DecisionMergeNodeEditPart source,
      final IElementType relationshipType) {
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

  @Override
  public List<IElementType> getRelTypesOnTarget(final IAdaptable target) {
    IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
    return doGetRelTypesOnTarget((DecisionMergeNodeEditPart) targetEditPart);
  }

  /**
   * Like the outgoing case, reports ActivityEdge_4001 as the sole relationship type that may end
   * at this node.
   */
  public List<IElementType> doGetRelTypesOnTarget(final DecisionMergeNodeEditPart target) {
    List<IElementType> types = new ArrayList<IElementType>(1);
    types.add(MlsdmElementTypes.ActivityEdge_4001);
    return types;
  }

  @Override
  public List<IElementType> getTypesForSource(final IAdaptable target, final IElementType relationshipType) {
    // The adaptable is the edge's end node, named target, and it is cast to this provider's node
    // type before the source candidates are computed.
    IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
    return doGetTypesForSource((DecisionMergeNodeEditPart) targetEditPart, relationshipType);
  }

  /**
   * Holds the same sixteen entries in the same order as doGetTypesForTarget, so an
   * ActivityEdge_4001 may arrive from exactly the node types it may lead to. Any other
   * relationship type produces an empty list.
   */
  public List<IElementType> doGetTypesForSource(final DecisionMergeNodeEditPart target,
      final IElementType relationshipType) {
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
