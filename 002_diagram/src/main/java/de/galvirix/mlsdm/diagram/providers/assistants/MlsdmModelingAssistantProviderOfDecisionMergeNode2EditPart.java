/*
 * Answers GMF modeling-assistant queries for diagram nodes whose edit part is a
 * DecisionMergeNode2EditPart. It tells the editor which relationship types can start or end at
 * such a node, which can link it to a given target, and which node element types may sit at the
 * far end of an edge. Each public override adapts the incoming IAdaptable to IGraphicalEditPart,
 * casts it to the concrete node edit part, and delegates to a matching do-method. The do-method
 * builds and returns a fresh list. The class holds no fields, so calls share no state and may come
 * in any order. ActivityEdge_4001 is the only relationship type any method here produces or
 * accepts.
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

public class MlsdmModelingAssistantProviderOfDecisionMergeNode2EditPart extends MlsdmModelingAssistantProvider {

  @Override
  public List<IElementType> getRelTypesOnSource(final IAdaptable source) {
    // The adapter result is cast first to IGraphicalEditPart and then to
    // DecisionMergeNode2EditPart. A handle that adapts to any other edit part class throws
    // ClassCastException here instead of yielding an empty list, so this provider must only be
    // consulted for this node kind.
    IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
    return doGetRelTypesOnSource((DecisionMergeNode2EditPart) sourceEditPart);
  }

  /**
   * Builds a new single-entry list holding ActivityEdge_4001, the one relationship type offered
   * when an edge is dragged out of this node. The initial capacity of 1 matches that single entry,
   * and each call returns a separate list that callers may modify.
   */
  public List<IElementType> doGetRelTypesOnSource(final DecisionMergeNode2EditPart source) {
    List<IElementType> types = new ArrayList<IElementType>(1);
    types.add(MlsdmElementTypes.ActivityEdge_4001);
    return types;
  }

  @Override
  public List<IElementType> getRelTypesOnSourceAndTarget(final IAdaptable source, final IAdaptable target) {
    IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
    // Only the source is narrowed to the concrete node type. The target stays a general
    // IGraphicalEditPart so the do-method can test it against every node edit part class,
    // including ones this provider is not registered for.
    IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
    return doGetRelTypesOnSourceAndTarget((DecisionMergeNode2EditPart) sourceEditPart, targetEditPart);
  }

  /**
   * Runs sixteen independent instanceof checks, one per node edit part class, each appending
   * ActivityEdge_4001 when it matches. Because the checks are not else-chained, a target matching
   * several of them would yield repeated entries. A target matching none, including a null adapter
   * result, gives an empty list, meaning no edge is offered. Example: a target that passes only
   * the InitialNode2EditPart check produces [ActivityEdge_4001].
   */
  public List<IElementType> doGetRelTypesOnSourceAndTarget(final DecisionMergeNode2EditPart source,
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
    return doGetTypesForTarget((DecisionMergeNode2EditPart) sourceEditPart, relationshipType);
  }

  /**
   * The relationship type is compared by identity, not equals. When it is ActivityEdge_4001, the
   * method returns sixteen node element types that may receive the edge: the eight 2xxx-suffixed
   * types followed by the eight 3xxx-suffixed ones, in the order added. Any other relationship
   * type, or null, yields an empty list.
   */
  public List<IElementType> doGetTypesForTarget(final DecisionMergeNode2EditPart source,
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
    return doGetRelTypesOnTarget((DecisionMergeNode2EditPart) targetEditPart);
  }

  /**
   * Gives the same single ActivityEdge_4001 answer as the outgoing case, so this node accepts
   * incoming edges of exactly that type.
   */
  public List<IElementType> doGetRelTypesOnTarget(final DecisionMergeNode2EditPart target) {
    List<IElementType> types = new ArrayList<IElementType>(1);
    types.add(MlsdmElementTypes.ActivityEdge_4001);
    return types;
  }

  @Override
  public List<IElementType> getTypesForSource(final IAdaptable target, final IElementType relationshipType) {
    // Despite the method name, the IAdaptable here is the node the edge ends at, and it is cast to
    // this provider's own node type.
    IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
    return doGetTypesForSource((DecisionMergeNode2EditPart) targetEditPart, relationshipType);
  }

  /**
   * Mirrors doGetTypesForTarget entry for entry: the same sixteen types in the same order are
   * offered as possible sources of an ActivityEdge_4001 ending at this node. Keeping the two lists
   * identical keeps incoming and outgoing suggestions symmetric. Any other relationship type
   * returns an empty list.
   */
  public List<IElementType> doGetTypesForSource(final DecisionMergeNode2EditPart target,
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
