package de.galvirix.mlsdm.diagram.providers.assistants;

import de.galvirix.mlsdm.diagram.edit.parts.StoryPatternObjectEditPart;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmModelingAssistantProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * @generated
 */
public class MlsdmModelingAssistantProviderOfStoryPatternObjectEditPart extends MlsdmModelingAssistantProvider {

	/**
	 * @generated
	 */
	@Override
	public List<IElementType> getTypesForPopupBar(IAdaptable host) {
		List<IElementType> types = new ArrayList<IElementType>(3);
		types.add(MlsdmElementTypes.MLStringExpression_3004);
		types.add(MlsdmElementTypes.CallActionExpression_3012);
		types.add(MlsdmElementTypes.AttributeAssignment_3005);
		return types;
	}

	/**
	 * @generated
	 */
	@Override
	public List<IElementType> getRelTypesOnSource(IAdaptable source) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnSource((StoryPatternObjectEditPart) sourceEditPart);
	}

	/**
	 * @generated
	 */
	public List<IElementType> doGetRelTypesOnSource(StoryPatternObjectEditPart source) {
		List<IElementType> types = new ArrayList<IElementType>(4);
		types.add(MlsdmElementTypes.StoryPatternLink_4002);
		types.add(MlsdmElementTypes.ContainmentLink_4003);
		types.add(MlsdmElementTypes.ExpressionLink_4004);
		types.add(MlsdmElementTypes.MapEntryLink_4006);
		return types;
	}

	/**
	 * @generated
	 */
	@Override
	public List<IElementType> getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnSourceAndTarget((StoryPatternObjectEditPart) sourceEditPart, targetEditPart);
	}

	/**
	 * @generated
	 */
	public List<IElementType> doGetRelTypesOnSourceAndTarget(StoryPatternObjectEditPart source,
			IGraphicalEditPart targetEditPart) {
		List<IElementType> types = new LinkedList<IElementType>();
		if (targetEditPart instanceof StoryPatternObjectEditPart) {
			types.add(MlsdmElementTypes.StoryPatternLink_4002);
		}
		if (targetEditPart instanceof StoryPatternObjectEditPart) {
			types.add(MlsdmElementTypes.ContainmentLink_4003);
		}
		if (targetEditPart instanceof StoryPatternObjectEditPart) {
			types.add(MlsdmElementTypes.ExpressionLink_4004);
		}
		if (targetEditPart instanceof StoryPatternObjectEditPart) {
			types.add(MlsdmElementTypes.MapEntryLink_4006);
		}
		return types;
	}

	/**
	 * @generated
	 */
	@Override
	public List<IElementType> getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
		return doGetTypesForTarget((StoryPatternObjectEditPart) sourceEditPart, relationshipType);
	}

	/**
	 * @generated
	 */
	public List<IElementType> doGetTypesForTarget(StoryPatternObjectEditPart source, IElementType relationshipType) {
		List<IElementType> types = new ArrayList<IElementType>();
		if (relationshipType == MlsdmElementTypes.StoryPatternLink_4002) {
			types.add(MlsdmElementTypes.StoryPatternObject_3003);
		} else if (relationshipType == MlsdmElementTypes.ContainmentLink_4003) {
			types.add(MlsdmElementTypes.StoryPatternObject_3003);
		} else if (relationshipType == MlsdmElementTypes.ExpressionLink_4004) {
			types.add(MlsdmElementTypes.StoryPatternObject_3003);
		} else if (relationshipType == MlsdmElementTypes.MapEntryLink_4006) {
			types.add(MlsdmElementTypes.StoryPatternObject_3003);
		}
		return types;
	}

	/**
	 * @generated
	 */
	@Override
	public List<IElementType> getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
		return doGetRelTypesOnTarget((StoryPatternObjectEditPart) targetEditPart);
	}

	/**
	 * @generated
	 */
	public List<IElementType> doGetRelTypesOnTarget(StoryPatternObjectEditPart target) {
		List<IElementType> types = new ArrayList<IElementType>(4);
		types.add(MlsdmElementTypes.StoryPatternLink_4002);
		types.add(MlsdmElementTypes.ContainmentLink_4003);
		types.add(MlsdmElementTypes.ExpressionLink_4004);
		types.add(MlsdmElementTypes.MapEntryLink_4006);
		return types;
	}

	/**
	 * @generated
	 */
	@Override
	public List<IElementType> getTypesForSource(IAdaptable target, IElementType relationshipType) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
		return doGetTypesForSource((StoryPatternObjectEditPart) targetEditPart, relationshipType);
	}

	/**
	 * @generated
	 */
	public List<IElementType> doGetTypesForSource(StoryPatternObjectEditPart target, IElementType relationshipType) {
		List<IElementType> types = new ArrayList<IElementType>();
		if (relationshipType == MlsdmElementTypes.StoryPatternLink_4002) {
			types.add(MlsdmElementTypes.StoryPatternObject_3003);
		} else if (relationshipType == MlsdmElementTypes.ContainmentLink_4003) {
			types.add(MlsdmElementTypes.StoryPatternObject_3003);
		} else if (relationshipType == MlsdmElementTypes.ExpressionLink_4004) {
			types.add(MlsdmElementTypes.StoryPatternObject_3003);
		} else if (relationshipType == MlsdmElementTypes.MapEntryLink_4006) {
			types.add(MlsdmElementTypes.StoryPatternObject_3003);
		}
		return types;
	}

}
