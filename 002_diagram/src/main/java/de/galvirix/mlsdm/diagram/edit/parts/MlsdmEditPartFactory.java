/*
 * Turns notation views into edit parts for the diagram: GEF passes each model object to
 * createEditPart, the view's visual ID is read from MlsdmVisualIDRegistry, and the matching switch
 * case builds a new edit part bound to that view. Every case label is the VISUAL_ID constant of
 * the class it builds. The registry, this factory and each edit part must therefore agree on one
 * number per kind of view. A model that is not a View, or a view whose ID matches no case, yields
 * null. No state is kept, so each call makes a fresh instance.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edit part of each view of the diagram, by the view's visual ID; null for other models.
 */
public class MlsdmEditPartFactory implements EditPartFactory {

	/**
	 * The context argument is not read, so the result depends on the model alone.
	 */
	@Override
	public EditPart createEditPart(EditPart context, Object model) {
		// Only notation views carry a visual ID; any other model object skips the switch and
		// reaches the null return.
		if (model instanceof View) {
			View view = (View) model;
			// Case labels must be distinct compile-time constants, so two edit parts that declared
			// the same VISUAL_ID would stop this class from compiling. Example: a view whose
			// registry ID is 3011 matches StoryNode2EditPart.VISUAL_ID and gets a
			// StoryNode2EditPart, while ID 2008 gives a StoryNodeEditPart.
			switch (MlsdmVisualIDRegistry.getVisualID(view)) {
			case ActivityEditPart.VISUAL_ID:
				return new ActivityEditPart(view);
			case ExpressionActivityNodeEditPart.VISUAL_ID:
				return new ExpressionActivityNodeEditPart(view);
			case ActivityFinalNodeEditPart.VISUAL_ID:
				return new ActivityFinalNodeEditPart(view);
			case ForkJoinNodeEditPart.VISUAL_ID:
				return new ForkJoinNodeEditPart(view);
			case InitialNodeEditPart.VISUAL_ID:
				return new InitialNodeEditPart(view);
			case DecisionMergeNodeEditPart.VISUAL_ID:
				return new DecisionMergeNodeEditPart(view);
			case FlowFinalNodeEditPart.VISUAL_ID:
				return new FlowFinalNodeEditPart(view);
			// The plain and numbered variants get separate cases because their visual IDs differ
			// (2008 here, 3011 for StoryNode2EditPart), and their semantic policies are bound to
			// different element types.
			case StoryNodeEditPart.VISUAL_ID:
				return new StoryNodeEditPart(view);
			case StructuredNodeEditPart.VISUAL_ID:
				return new StructuredNodeEditPart(view);
			case MLStringExpressionEditPart.VISUAL_ID:
				return new MLStringExpressionEditPart(view);
			case StoryPatternEditPart.VISUAL_ID:
				return new StoryPatternEditPart(view);
			case StoryPatternObjectEditPart.VISUAL_ID:
				return new StoryPatternObjectEditPart(view);
			case MLStringExpression2EditPart.VISUAL_ID:
				return new MLStringExpression2EditPart(view);
			case AttributeAssignmentEditPart.VISUAL_ID:
				return new AttributeAssignmentEditPart(view);
			case DecisionMergeNode2EditPart.VISUAL_ID:
				return new DecisionMergeNode2EditPart(view);
			case ExpressionActivityNode2EditPart.VISUAL_ID:
				return new ExpressionActivityNode2EditPart(view);
			case FlowFinalNode2EditPart.VISUAL_ID:
				return new FlowFinalNode2EditPart(view);
			case ForkJoinNode2EditPart.VISUAL_ID:
				return new ForkJoinNode2EditPart(view);
			case InitialNode2EditPart.VISUAL_ID:
				return new InitialNode2EditPart(view);
			case StoryNode2EditPart.VISUAL_ID:
				return new StoryNode2EditPart(view);
			case CallActionExpressionEditPart.VISUAL_ID:
				return new CallActionExpressionEditPart(view);
			case CallActionExpression2EditPart.VISUAL_ID:
				return new CallActionExpression2EditPart(view);
			case MLStringExpression3EditPart.VISUAL_ID:
				return new MLStringExpression3EditPart(view);
			case CallActionExpression3EditPart.VISUAL_ID:
				return new CallActionExpression3EditPart(view);
			case StoryPattern2EditPart.VISUAL_ID:
				return new StoryPattern2EditPart(view);
			case StructuredNode2EditPart.VISUAL_ID:
				return new StructuredNode2EditPart(view);
			case ActivityFinalNode2EditPart.VISUAL_ID:
				return new ActivityFinalNode2EditPart(view);
			case ActivityEdgeEditPart.VISUAL_ID:
				return new ActivityEdgeEditPart(view);
			// The edit part made here draws a polyline connection rather than a shape, unlike the
			// node cases above it.
			case StoryPatternLinkEditPart.VISUAL_ID:
				return new StoryPatternLinkEditPart(view);
			case ContainmentLinkEditPart.VISUAL_ID:
				return new ContainmentLinkEditPart(view);
			case ExpressionLinkEditPart.VISUAL_ID:
				return new ExpressionLinkEditPart(view);
			case LinkOrderConstraintEditPart.VISUAL_ID:
				return new LinkOrderConstraintEditPart(view);
			case MapEntryLinkEditPart.VISUAL_ID:
				return new MapEntryLinkEditPart(view);
			case MapEntryLinkValueTargetEditPart.VISUAL_ID:
				return new MapEntryLinkValueTargetEditPart(view);
			// Label views get text edit parts, such as StoryNodeNameEditPart, whose parser is
			// found through the owner's element type and the label's own visual ID.
			case WrappingLabelEditPart.VISUAL_ID:
				return new WrappingLabelEditPart(view);
			case ExpressionActivityNodeNameEditPart.VISUAL_ID:
				return new ExpressionActivityNodeNameEditPart(view);
			case WrappingLabel2EditPart.VISUAL_ID:
				return new WrappingLabel2EditPart(view);
			case StoryNodeNameEditPart.VISUAL_ID:
				return new StoryNodeNameEditPart(view);
			case StoryPatternObjectNameEditPart.VISUAL_ID:
				return new StoryPatternObjectNameEditPart(view);
			case StoryPatternObjectTypeEditPart.VISUAL_ID:
				return new StoryPatternObjectTypeEditPart(view);
			case StoryPatternObjectModifierEditPart.VISUAL_ID:
				return new StoryPatternObjectModifierEditPart(view);
			case ExpressionActivityNodeName2EditPart.VISUAL_ID:
				return new ExpressionActivityNodeName2EditPart(view);
			case WrappingLabel13EditPart.VISUAL_ID:
				return new WrappingLabel13EditPart(view);
			case StoryNodeName2EditPart.VISUAL_ID:
				return new StoryNodeName2EditPart(view);
			case StoryPatternNameEditPart.VISUAL_ID:
				return new StoryPatternNameEditPart(view);
			case WrappingLabel3EditPart.VISUAL_ID:
				return new WrappingLabel3EditPart(view);
			case WrappingLabel4EditPart.VISUAL_ID:
				return new WrappingLabel4EditPart(view);
			case StoryPatternLinkFeatureEditPart.VISUAL_ID:
				return new StoryPatternLinkFeatureEditPart(view);
			case StoryPatternLinkModifierEditPart.VISUAL_ID:
				return new StoryPatternLinkModifierEditPart(view);
			case ExpressionLinkExpressionEditPart.VISUAL_ID:
				return new ExpressionLinkExpressionEditPart(view);
			case MapEntryLinkModifierEditPart.VISUAL_ID:
				return new MapEntryLinkModifierEditPart(view);
			case MapEntryLinkMatchTypeEditPart.VISUAL_ID:
				return new MapEntryLinkMatchTypeEditPart(view);
			case MapEntryLinkValueTargetDescriptionEditPart.VISUAL_ID:
				return new MapEntryLinkValueTargetDescriptionEditPart(view);
			case LinkOrderConstraintConstraintTypeEditPart.VISUAL_ID:
				return new LinkOrderConstraintConstraintTypeEditPart(view);
			// Compartment views are the containers inside shapes: list compartments hold
			// constraints and attribute assignments, while shape compartments hold freely placed
			// elements.
			case ExpressionActivityNodeExpressionFigureCompartmentEditPart.VISUAL_ID:
				return new ExpressionActivityNodeExpressionFigureCompartmentEditPart(view);
			case StoryPatternObjectStoryPatternObjectConstraintsCompartmentEditPart.VISUAL_ID:
				return new StoryPatternObjectStoryPatternObjectConstraintsCompartmentEditPart(view);
			case StoryPatternObjectStoryPatternObjectAttributeAssignmentsCompartmentEditPart.VISUAL_ID:
				return new StoryPatternObjectStoryPatternObjectAttributeAssignmentsCompartmentEditPart(view);
			case ExpressionActivityNodeExpressionFigureCompartment2EditPart.VISUAL_ID:
				return new ExpressionActivityNodeExpressionFigureCompartment2EditPart(view);
			case StoryNodeStoryNodeElementsCompartmentEditPart.VISUAL_ID:
				return new StoryNodeStoryNodeElementsCompartmentEditPart(view);
			case StoryNodeStoryNodeElementsCompartment2EditPart.VISUAL_ID:
				return new StoryNodeStoryNodeElementsCompartment2EditPart(view);
			case StoryPatternStoryPatternElementsCompartmentEditPart.VISUAL_ID:
				return new StoryPatternStoryPatternElementsCompartmentEditPart(view);
			case StoryPatternStoryPatternConstraintsCompartmentEditPart.VISUAL_ID:
				return new StoryPatternStoryPatternConstraintsCompartmentEditPart(view);
			case StoryPatternNegativeStoryPatternElementsCompartmentEditPart.VISUAL_ID:
				return new StoryPatternNegativeStoryPatternElementsCompartmentEditPart(view);
			case StoryPatternNegativeStoryPatternConstraintsCompartmentEditPart.VISUAL_ID:
				return new StoryPatternNegativeStoryPatternConstraintsCompartmentEditPart(view);
			}
		}
		// Reached for non-view models and for any visual ID without a case, including an ID added
		// to the registry but not to this switch; the caller then gets null.
		return null;
	}
}
