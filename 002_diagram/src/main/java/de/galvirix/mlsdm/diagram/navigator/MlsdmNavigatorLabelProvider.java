package de.galvirix.mlsdm.diagram.navigator;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.DecisionMergeNode;
import de.galvirix.mlsdm.FlowFinalNode;
import de.galvirix.mlsdm.ForkJoinNode;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;
import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.StoryPattern;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITreePathLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.ViewerLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

/**
 * @generated
 */
public class MlsdmNavigatorLabelProvider extends LabelProvider implements
		ICommonLabelProvider, ITreePathLabelProvider {

	/**
	 * @generated
	 */
	static {
		MlsdmDiagramEditorPlugin.getInstance().getImageRegistry().put(
				"Navigator?UnknownElement", //$NON-NLS-1$
				ImageDescriptor.getMissingImageDescriptor());
		MlsdmDiagramEditorPlugin.getInstance().getImageRegistry().put(
				"Navigator?ImageNotFound", //$NON-NLS-1$
				ImageDescriptor.getMissingImageDescriptor());
	}

	/**
	 * @generated
	 */
	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		if (element instanceof MlsdmNavigatorItem
				&& !isOwnView(((MlsdmNavigatorItem) element).getView())) {
			return;
		}
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	/**
	 * @generated
	 */
	public Image getImage(Object element) {
		if (element instanceof MlsdmNavigatorGroup) {
			MlsdmNavigatorGroup group = (MlsdmNavigatorGroup) element;
			return MlsdmDiagramEditorPlugin.getInstance().getBundledImage(
					group.getIcon());
		}

		if (element instanceof MlsdmNavigatorItem) {
			MlsdmNavigatorItem navigatorItem = (MlsdmNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return super.getImage(element);
			}
			return getImage(navigatorItem.getView());
		}

		return super.getImage(element);
	}

	/**
	 * @generated
	 */
	public Image getImage(View view) {
		switch (MlsdmVisualIDRegistry.getVisualID(view)) {
		case 1000:
			return getImage(
					"Navigator?Diagram?http://www.galvirix.de/mlsdm/1.0?Activity", MlsdmElementTypes.Activity_1000); //$NON-NLS-1$
		case 2001:
			return getImage(
					"Navigator?TopLevelNode?http://www.galvirix.de/mlsdm/1.0?ExpressionActivityNode", //$NON-NLS-1$
					MlsdmElementTypes.ExpressionActivityNode_2001);
		case 2002:
			return getImage(
					"Navigator?TopLevelNode?http://www.galvirix.de/mlsdm/1.0?ActivityFinalNode", //$NON-NLS-1$
					MlsdmElementTypes.ActivityFinalNode_2002);
		case 2003:
			return getImage(
					"Navigator?TopLevelNode?http://www.galvirix.de/mlsdm/1.0?ForkJoinNode", //$NON-NLS-1$
					MlsdmElementTypes.ForkJoinNode_2003);
		case 2004:
			return getImage(
					"Navigator?TopLevelNode?http://www.galvirix.de/mlsdm/1.0?InitialNode", //$NON-NLS-1$
					MlsdmElementTypes.InitialNode_2004);
		case 2006:
			return getImage(
					"Navigator?TopLevelNode?http://www.galvirix.de/mlsdm/1.0?DecisionMergeNode", //$NON-NLS-1$
					MlsdmElementTypes.DecisionMergeNode_2006);
		case 2007:
			return getImage(
					"Navigator?TopLevelNode?http://www.galvirix.de/mlsdm/1.0?FlowFinalNode", //$NON-NLS-1$
					MlsdmElementTypes.FlowFinalNode_2007);
		case 2008:
			return getImage(
					"Navigator?TopLevelNode?http://www.galvirix.de/mlsdm/1.0?StoryNode", //$NON-NLS-1$
					MlsdmElementTypes.StoryNode_2008);
		case 2009:
			return getImage(
					"Navigator?TopLevelNode?http://www.galvirix.de/mlsdm/1.0?StructuredNode", //$NON-NLS-1$
					MlsdmElementTypes.StructuredNode_2009);
		case 3001:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlexpressions/1.0?MLStringExpression", //$NON-NLS-1$
					MlsdmElementTypes.MLStringExpression_3001);
		case 3002:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlstorypatterns/1.0?StoryPattern", //$NON-NLS-1$
					MlsdmElementTypes.StoryPattern_3002);
		case 3003:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlstorypatterns/1.0?StoryPatternObject", //$NON-NLS-1$
					MlsdmElementTypes.StoryPatternObject_3003);
		case 3004:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlexpressions/1.0?MLStringExpression", //$NON-NLS-1$
					MlsdmElementTypes.MLStringExpression_3004);
		case 3005:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlstorypatterns/1.0?AttributeAssignment", //$NON-NLS-1$
					MlsdmElementTypes.AttributeAssignment_3005);
		case 3006:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlsdm/1.0?DecisionMergeNode", //$NON-NLS-1$
					MlsdmElementTypes.DecisionMergeNode_3006);
		case 3007:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlsdm/1.0?ExpressionActivityNode", //$NON-NLS-1$
					MlsdmElementTypes.ExpressionActivityNode_3007);
		case 3008:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlsdm/1.0?FlowFinalNode", //$NON-NLS-1$
					MlsdmElementTypes.FlowFinalNode_3008);
		case 3009:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlsdm/1.0?ForkJoinNode", //$NON-NLS-1$
					MlsdmElementTypes.ForkJoinNode_3009);
		case 3010:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlsdm/1.0?InitialNode", //$NON-NLS-1$
					MlsdmElementTypes.InitialNode_3010);
		case 3011:
			return getImage(
					"Navigator?Node?http://www.galvirix.de/mlsdm/1.0?StoryNode", //$NON-NLS-1$
					MlsdmElementTypes.StoryNode_3011);
		case 4001:
			return getImage(
					"Navigator?Link?http://www.galvirix.de/mlsdm/1.0?ActivityEdge", //$NON-NLS-1$
					MlsdmElementTypes.ActivityEdge_4001);
		case 4002:
			return getImage(
					"Navigator?Link?http://www.galvirix.de/mlstorypatterns/1.0?StoryPatternLink", //$NON-NLS-1$
					MlsdmElementTypes.StoryPatternLink_4002);
		case 4003:
			return getImage(
					"Navigator?Link?http://www.galvirix.de/mlstorypatterns/1.0?ContainmentLink", //$NON-NLS-1$
					MlsdmElementTypes.ContainmentLink_4003);
		case 4004:
			return getImage(
					"Navigator?Link?http://www.galvirix.de/mlstorypatterns/1.0?ExpressionLink", //$NON-NLS-1$
					MlsdmElementTypes.ExpressionLink_4004);
		case 4005:
			return getImage(
					"Navigator?Link?http://www.galvirix.de/mlstorypatterns/1.0?LinkOrderConstraint", //$NON-NLS-1$
					MlsdmElementTypes.LinkOrderConstraint_4005);
		case 4006:
			return getImage(
					"Navigator?Link?http://www.galvirix.de/mlstorypatterns/1.0?MapEntryLink", //$NON-NLS-1$
					MlsdmElementTypes.MapEntryLink_4006);
		case 4007:
			return getImage(
					"Navigator?Link?http://www.galvirix.de/mlstorypatterns/1.0?MapEntryLink?valueTarget", //$NON-NLS-1$
					MlsdmElementTypes.MapEntryLinkValueTarget_4007);
		}
		return getImage(
				"Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	private Image getImage(String key, IElementType elementType) {
		ImageRegistry imageRegistry = MlsdmDiagramEditorPlugin.getInstance()
				.getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null && elementType != null
				&& MlsdmElementTypes.isKnownElementType(elementType)) {
			image = MlsdmElementTypes.getImage(elementType);
			imageRegistry.put(key, image);
		}

		if (image == null) {
			image = imageRegistry.get("Navigator?ImageNotFound"); //$NON-NLS-1$
			imageRegistry.put(key, image);
		}
		return image;
	}

	/**
	 * @generated
	 */
	public String getText(Object element) {
		if (element instanceof MlsdmNavigatorGroup) {
			MlsdmNavigatorGroup group = (MlsdmNavigatorGroup) element;
			return group.getGroupName();
		}

		if (element instanceof MlsdmNavigatorItem) {
			MlsdmNavigatorItem navigatorItem = (MlsdmNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return null;
			}
			return getText(navigatorItem.getView());
		}

		return super.getText(element);
	}

	/**
	 * @generated
	 */
	public String getText(View view) {
		if (view.getElement() != null && view.getElement().eIsProxy()) {
			return getUnresolvedDomainElementProxyText(view);
		}
		switch (MlsdmVisualIDRegistry.getVisualID(view)) {
		case 1000:
			return getActivity_1000Text(view);
		case 2001:
			return getExpressionActivityNode_2001Text(view);
		case 2002:
			return getActivityFinalNode_2002Text(view);
		case 2003:
			return getForkJoinNode_2003Text(view);
		case 2004:
			return getInitialNode_2004Text(view);
		case 2006:
			return getDecisionMergeNode_2006Text(view);
		case 2007:
			return getFlowFinalNode_2007Text(view);
		case 2008:
			return getStoryNode_2008Text(view);
		case 2009:
			return getStructuredNode_2009Text(view);
		case 3001:
			return getMLStringExpression_3001Text(view);
		case 3002:
			return getStoryPattern_3002Text(view);
		case 3003:
			return getStoryPatternObject_3003Text(view);
		case 3004:
			return getMLStringExpression_3004Text(view);
		case 3005:
			return getAttributeAssignment_3005Text(view);
		case 3006:
			return getDecisionMergeNode_3006Text(view);
		case 3007:
			return getExpressionActivityNode_3007Text(view);
		case 3008:
			return getFlowFinalNode_3008Text(view);
		case 3009:
			return getForkJoinNode_3009Text(view);
		case 3010:
			return getInitialNode_3010Text(view);
		case 3011:
			return getStoryNode_3011Text(view);
		case 4001:
			return getActivityEdge_4001Text(view);
		case 4002:
			return getStoryPatternLink_4002Text(view);
		case 4003:
			return getContainmentLink_4003Text(view);
		case 4004:
			return getExpressionLink_4004Text(view);
		case 4005:
			return getLinkOrderConstraint_4005Text(view);
		case 4006:
			return getMapEntryLink_4006Text(view);
		case 4007:
			return getMapEntryLinkValueTarget_4007Text(view);
		}
		return getUnknownElementText(view);
	}

	/**
	 * @generated
	 */
	private String getActivityEdge_4001Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.ActivityEdge_4001,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(6001));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 6001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDecisionMergeNode_3006Text(View view) {
		DecisionMergeNode domainModelElement = (DecisionMergeNode) view
				.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getUuid();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 3006"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getExpressionLink_4004Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.ExpressionLink_4004,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(6004));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 6004"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getLinkOrderConstraint_4005Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.LinkOrderConstraint_4005,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(6008));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 6008"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getMapEntryLink_4006Text(View view) {
		IParser parser = MlsdmParserProvider.getParser(
				MlsdmElementTypes.MapEntryLink_4006,
				view.getElement() != null ? view.getElement() : view,
				MlsdmVisualIDRegistry.getType(6005));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 6005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getContainmentLink_4003Text(View view) {
		ContainmentLink domainModelElement = (ContainmentLink) view
				.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getUuid();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 4003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getExpressionActivityNode_3007Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.ExpressionActivityNode_3007,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(5009));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5009"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getActivityFinalNode_2002Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.ActivityFinalNode_2002,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(5001));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getInitialNode_2004Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.InitialNode_2004,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(5003));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getStoryPattern_3002Text(View view) {
		StoryPattern domainModelElement = (StoryPattern) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 3002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getStoryNode_2008Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.StoryNode_2008,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(5005));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getStoryPatternLink_4002Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.StoryPatternLink_4002,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(6002));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 6002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getInitialNode_3010Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.InitialNode_3010,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(5010));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5010"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getMLStringExpression_3001Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.MLStringExpression_3001,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(3001));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getStoryNode_3011Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.StoryNode_3011,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(5012));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5012"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getForkJoinNode_2003Text(View view) {
		ForkJoinNode domainModelElement = (ForkJoinNode) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getUuid();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 2003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getFlowFinalNode_2007Text(View view) {
		FlowFinalNode domainModelElement = (FlowFinalNode) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getUuid();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 2007"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getStructuredNode_2009Text(View view) {
		StructuredNode domainModelElement = (StructuredNode) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getUuid();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 2009"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getStoryPatternObject_3003Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.StoryPatternObject_3003,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(5006));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5006"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getAttributeAssignment_3005Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.AttributeAssignment_3005,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(3005));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getMapEntryLinkValueTarget_4007Text(View view) {
		IParser parser = MlsdmParserProvider.getParser(
				MlsdmElementTypes.MapEntryLinkValueTarget_4007,
				view.getElement() != null ? view.getElement() : view,
				"Description"); //$NON-NLS-1$
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 6007"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getFlowFinalNode_3008Text(View view) {
		FlowFinalNode domainModelElement = (FlowFinalNode) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getUuid();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 3008"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDecisionMergeNode_2006Text(View view) {
		DecisionMergeNode domainModelElement = (DecisionMergeNode) view
				.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getUuid();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 2006"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getExpressionActivityNode_2001Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.ExpressionActivityNode_2001,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(5002));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 5002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getForkJoinNode_3009Text(View view) {
		ForkJoinNode domainModelElement = (ForkJoinNode) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getUuid();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 3009"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getMLStringExpression_3004Text(View view) {
		IParser parser = MlsdmParserProvider
				.getParser(
						MlsdmElementTypes.MLStringExpression_3004,
						view.getElement() != null ? view.getElement() : view,
						MlsdmVisualIDRegistry.getType(3004));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
					view.getElement() != null ? view.getElement() : view),
					ParserOptions.NONE.intValue());
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 3004"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getActivity_1000Text(View view) {
		Activity domainModelElement = (Activity) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			MlsdmDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 1000"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getUnknownElementText(View view) {
		return "<UnknownElement Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * @generated
	 */
	private String getUnresolvedDomainElementProxyText(View view) {
		return "<Unresolved domain element Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * @generated
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/**
	 * @generated
	 */
	public void restoreState(IMemento aMemento) {
	}

	/**
	 * @generated
	 */
	public void saveState(IMemento aMemento) {
	}

	/**
	 * @generated
	 */
	public String getDescription(Object anElement) {
		return null;
	}

	/**
	 * @generated
	 */
	private boolean isOwnView(View view) {
		return "Mlsdm".equals(MlsdmVisualIDRegistry //$NON-NLS-1$
				.getModelID(view));
	}

}
