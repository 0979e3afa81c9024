package de.galvirix.mlsdm.diagram.part;

import de.galvirix.mlcore.ui.diagrams.DiagramUpdater;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.DecisionMergeNode;
import de.galvirix.mlsdm.ExpressionActivityNode;
import de.galvirix.mlsdm.FlowFinalNode;
import de.galvirix.mlsdm.ForkJoinNode;
import de.galvirix.mlsdm.InitialNode;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.StoryNode;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class MlsdmDiagramUpdater {

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getSemanticChildren(View view) {
		switch (MlsdmVisualIDRegistry.getVisualID(view)) {
		case 1000:
			return getActivity_1000SemanticChildren(view);
		case 2009:
			return getStructuredNode_2009SemanticChildren(view);
		case 3018:
			return getStructuredNode_3018SemanticChildren(view);
		case 7001:
			return getExpressionActivityNodeExpressionFigureCompartment_7001SemanticChildren(view);
		case 7003:
			return getStoryPatternObjectStoryPatternObjectConstraintsCompartment_7003SemanticChildren(view);
		case 7004:
			return getStoryPatternObjectStoryPatternObjectAttributeAssignmentsCompartment_7004SemanticChildren(view);
		case 7005:
			return getExpressionActivityNodeExpressionFigureCompartment_7005SemanticChildren(view);
		case 7009:
			return getStoryNodeStoryNodeElementsCompartment_7009SemanticChildren(view);
		case 7010:
			return getStoryNodeStoryNodeElementsCompartment_7010SemanticChildren(view);
		case 7011:
			return getStoryPatternStoryPatternElementsCompartment_7011SemanticChildren(view);
		case 7012:
			return getStoryPatternStoryPatternConstraintsCompartment_7012SemanticChildren(view);
		case 7015:
			return getStoryPatternNegativeStoryPatternElementsCompartment_7015SemanticChildren(view);
		case 7016:
			return getStoryPatternNegativeStoryPatternConstraintsCompartment_7016SemanticChildren(view);
		}
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getActivity_1000SemanticChildren(
			View view) {
		if (!view.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlsdm.Activity modelElement = (de.galvirix.mlsdm.Activity) view
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getNodes().iterator(); it.hasNext();) {
			de.galvirix.mlsdm.ActivityNode childElement = (de.galvirix.mlsdm.ActivityNode) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 2002) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 2006) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 2001) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 2007) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 2003) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 2004) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 2008) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 2009) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStructuredNode_2009SemanticChildren(
			View view) {
		if (!view.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlsdm.StructuredNode modelElement = (de.galvirix.mlsdm.StructuredNode) view
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getNodes().iterator(); it.hasNext();) {
			de.galvirix.mlsdm.ActivityNode childElement = (de.galvirix.mlsdm.ActivityNode) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3006) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3007) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3008) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3009) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3010) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3011) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3018) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3019) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStructuredNode_3018SemanticChildren(
			View view) {
		if (!view.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlsdm.StructuredNode modelElement = (de.galvirix.mlsdm.StructuredNode) view
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getNodes().iterator(); it.hasNext();) {
			de.galvirix.mlsdm.ActivityNode childElement = (de.galvirix.mlsdm.ActivityNode) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3006) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3007) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3008) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3009) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3010) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3011) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3018) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3019) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getExpressionActivityNodeExpressionFigureCompartment_7001SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlsdm.ExpressionActivityNode modelElement = (de.galvirix.mlsdm.ExpressionActivityNode) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getExpressions().iterator(); it
				.hasNext();) {
			de.galvirix.mlexpressions.MLExpression childElement = (de.galvirix.mlexpressions.MLExpression) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3001) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3013) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStoryNodeStoryNodeElementsCompartment_7009SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlsdm.StoryNode modelElement = (de.galvirix.mlsdm.StoryNode) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		de.galvirix.mlstorypatterns.StoryPattern childElement = (de.galvirix.mlstorypatterns.StoryPattern) modelElement
				.getStoryPattern();
		int visualID = MlsdmVisualIDRegistry.getNodeVisualID(view, childElement);
		if (visualID == 3002) {
			result.add(new MlsdmNodeDescriptor(childElement, visualID));
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStoryPatternStoryPatternElementsCompartment_7011SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlstorypatterns.StoryPattern modelElement = (de.galvirix.mlstorypatterns.StoryPattern) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getStoryPatternObjects().iterator(); it
				.hasNext();) {
			de.galvirix.mlstorypatterns.AbstractStoryPatternObject childElement = (de.galvirix.mlstorypatterns.AbstractStoryPatternObject) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3003) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		for (Iterator<?> it = modelElement
				.getNegativeApplicationConditions().iterator(); it.hasNext();) {
			de.galvirix.mlstorypatterns.StoryPattern childElement = (de.galvirix.mlstorypatterns.StoryPattern) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3017) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStoryPatternStoryPatternConstraintsCompartment_7012SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlstorypatterns.StoryPattern modelElement = (de.galvirix.mlstorypatterns.StoryPattern) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getConstraints().iterator(); it
				.hasNext();) {
			de.galvirix.mlexpressions.MLExpression childElement = (de.galvirix.mlexpressions.MLExpression) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3014) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3015) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStoryPatternObjectStoryPatternObjectConstraintsCompartment_7003SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlstorypatterns.StoryPatternObject modelElement = (de.galvirix.mlstorypatterns.StoryPatternObject) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getConstraints().iterator(); it
				.hasNext();) {
			de.galvirix.mlexpressions.MLExpression childElement = (de.galvirix.mlexpressions.MLExpression) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3004) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3012) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStoryPatternObjectStoryPatternObjectAttributeAssignmentsCompartment_7004SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlstorypatterns.StoryPatternObject modelElement = (de.galvirix.mlstorypatterns.StoryPatternObject) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getAttributeAssignments().iterator(); it
				.hasNext();) {
			de.galvirix.mlstorypatterns.AttributeAssignment childElement = (de.galvirix.mlstorypatterns.AttributeAssignment) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3005) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStoryPatternNegativeStoryPatternElementsCompartment_7015SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlstorypatterns.StoryPattern modelElement = (de.galvirix.mlstorypatterns.StoryPattern) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getStoryPatternObjects().iterator(); it
				.hasNext();) {
			de.galvirix.mlstorypatterns.AbstractStoryPatternObject childElement = (de.galvirix.mlstorypatterns.AbstractStoryPatternObject) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3003) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		for (Iterator<?> it = modelElement
				.getNegativeApplicationConditions().iterator(); it.hasNext();) {
			de.galvirix.mlstorypatterns.StoryPattern childElement = (de.galvirix.mlstorypatterns.StoryPattern) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3017) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStoryPatternNegativeStoryPatternConstraintsCompartment_7016SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlstorypatterns.StoryPattern modelElement = (de.galvirix.mlstorypatterns.StoryPattern) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getConstraints().iterator(); it
				.hasNext();) {
			de.galvirix.mlexpressions.MLExpression childElement = (de.galvirix.mlexpressions.MLExpression) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3014) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3015) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getExpressionActivityNodeExpressionFigureCompartment_7005SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlsdm.ExpressionActivityNode modelElement = (de.galvirix.mlsdm.ExpressionActivityNode) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		for (Iterator<?> it = modelElement.getExpressions().iterator(); it
				.hasNext();) {
			de.galvirix.mlexpressions.MLExpression childElement = (de.galvirix.mlexpressions.MLExpression) it
					.next();
			int visualID = MlsdmVisualIDRegistry
					.getNodeVisualID(view, childElement);
			if (visualID == 3001) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
			if (visualID == 3013) {
				result.add(new MlsdmNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmNodeDescriptor> getStoryNodeStoryNodeElementsCompartment_7010SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View parentView = (View) view.eContainer();
		if (!parentView.isSetElement()) {
			return Collections.emptyList();
		}
		de.galvirix.mlsdm.StoryNode modelElement = (de.galvirix.mlsdm.StoryNode) parentView
				.getElement();
		LinkedList<MlsdmNodeDescriptor> result = new LinkedList<MlsdmNodeDescriptor>();
		de.galvirix.mlstorypatterns.StoryPattern childElement = (de.galvirix.mlstorypatterns.StoryPattern) modelElement
				.getStoryPattern();
		int visualID = MlsdmVisualIDRegistry.getNodeVisualID(view, childElement);
		if (visualID == 3002) {
			result.add(new MlsdmNodeDescriptor(childElement, visualID));
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getContainedLinks(View view) {
		switch (MlsdmVisualIDRegistry.getVisualID(view)) {
		case 1000:
			return getActivity_1000ContainedLinks(view);
		case 2001:
			return getExpressionActivityNode_2001ContainedLinks(view);
		case 2002:
			return getActivityFinalNode_2002ContainedLinks(view);
		case 2003:
			return getForkJoinNode_2003ContainedLinks(view);
		case 2004:
			return getInitialNode_2004ContainedLinks(view);
		case 2006:
			return getDecisionMergeNode_2006ContainedLinks(view);
		case 2007:
			return getFlowFinalNode_2007ContainedLinks(view);
		case 2008:
			return getStoryNode_2008ContainedLinks(view);
		case 2009:
			return getStructuredNode_2009ContainedLinks(view);
		case 3001:
			return getMLStringExpression_3001ContainedLinks(view);
		case 3002:
			return getStoryPattern_3002ContainedLinks(view);
		case 3003:
			return getStoryPatternObject_3003ContainedLinks(view);
		case 3004:
			return getMLStringExpression_3004ContainedLinks(view);
		case 3005:
			return getAttributeAssignment_3005ContainedLinks(view);
		case 3006:
			return getDecisionMergeNode_3006ContainedLinks(view);
		case 3007:
			return getExpressionActivityNode_3007ContainedLinks(view);
		case 3008:
			return getFlowFinalNode_3008ContainedLinks(view);
		case 3009:
			return getForkJoinNode_3009ContainedLinks(view);
		case 3010:
			return getInitialNode_3010ContainedLinks(view);
		case 3011:
			return getStoryNode_3011ContainedLinks(view);
		case 3012:
			return getCallActionExpression_3012ContainedLinks(view);
		case 3013:
			return getCallActionExpression_3013ContainedLinks(view);
		case 3014:
			return getMLStringExpression_3014ContainedLinks(view);
		case 3015:
			return getCallActionExpression_3015ContainedLinks(view);
		case 3017:
			return getStoryPattern_3017ContainedLinks(view);
		case 3018:
			return getStructuredNode_3018ContainedLinks(view);
		case 3019:
			return getActivityFinalNode_3019ContainedLinks(view);
		case 4001:
			return getActivityEdge_4001ContainedLinks(view);
		case 4002:
			return getStoryPatternLink_4002ContainedLinks(view);
		case 4003:
			return getContainmentLink_4003ContainedLinks(view);
		case 4004:
			return getExpressionLink_4004ContainedLinks(view);
		case 4005:
			return getLinkOrderConstraint_4005ContainedLinks(view);
		case 4006:
			return getMapEntryLink_4006ContainedLinks(view);
		}
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getIncomingLinks(View view) {
		switch (MlsdmVisualIDRegistry.getVisualID(view)) {
		case 2001:
			return getExpressionActivityNode_2001IncomingLinks(view);
		case 2002:
			return getActivityFinalNode_2002IncomingLinks(view);
		case 2003:
			return getForkJoinNode_2003IncomingLinks(view);
		case 2004:
			return getInitialNode_2004IncomingLinks(view);
		case 2006:
			return getDecisionMergeNode_2006IncomingLinks(view);
		case 2007:
			return getFlowFinalNode_2007IncomingLinks(view);
		case 2008:
			return getStoryNode_2008IncomingLinks(view);
		case 2009:
			return getStructuredNode_2009IncomingLinks(view);
		case 3001:
			return getMLStringExpression_3001IncomingLinks(view);
		case 3002:
			return getStoryPattern_3002IncomingLinks(view);
		case 3003:
			return getStoryPatternObject_3003IncomingLinks(view);
		case 3004:
			return getMLStringExpression_3004IncomingLinks(view);
		case 3005:
			return getAttributeAssignment_3005IncomingLinks(view);
		case 3006:
			return getDecisionMergeNode_3006IncomingLinks(view);
		case 3007:
			return getExpressionActivityNode_3007IncomingLinks(view);
		case 3008:
			return getFlowFinalNode_3008IncomingLinks(view);
		case 3009:
			return getForkJoinNode_3009IncomingLinks(view);
		case 3010:
			return getInitialNode_3010IncomingLinks(view);
		case 3011:
			return getStoryNode_3011IncomingLinks(view);
		case 3012:
			return getCallActionExpression_3012IncomingLinks(view);
		case 3013:
			return getCallActionExpression_3013IncomingLinks(view);
		case 3014:
			return getMLStringExpression_3014IncomingLinks(view);
		case 3015:
			return getCallActionExpression_3015IncomingLinks(view);
		case 3017:
			return getStoryPattern_3017IncomingLinks(view);
		case 3018:
			return getStructuredNode_3018IncomingLinks(view);
		case 3019:
			return getActivityFinalNode_3019IncomingLinks(view);
		case 4001:
			return getActivityEdge_4001IncomingLinks(view);
		case 4002:
			return getStoryPatternLink_4002IncomingLinks(view);
		case 4003:
			return getContainmentLink_4003IncomingLinks(view);
		case 4004:
			return getExpressionLink_4004IncomingLinks(view);
		case 4005:
			return getLinkOrderConstraint_4005IncomingLinks(view);
		case 4006:
			return getMapEntryLink_4006IncomingLinks(view);
		}
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getOutgoingLinks(View view) {
		switch (MlsdmVisualIDRegistry.getVisualID(view)) {
		case 2001:
			return getExpressionActivityNode_2001OutgoingLinks(view);
		case 2002:
			return getActivityFinalNode_2002OutgoingLinks(view);
		case 2003:
			return getForkJoinNode_2003OutgoingLinks(view);
		case 2004:
			return getInitialNode_2004OutgoingLinks(view);
		case 2006:
			return getDecisionMergeNode_2006OutgoingLinks(view);
		case 2007:
			return getFlowFinalNode_2007OutgoingLinks(view);
		case 2008:
			return getStoryNode_2008OutgoingLinks(view);
		case 2009:
			return getStructuredNode_2009OutgoingLinks(view);
		case 3001:
			return getMLStringExpression_3001OutgoingLinks(view);
		case 3002:
			return getStoryPattern_3002OutgoingLinks(view);
		case 3003:
			return getStoryPatternObject_3003OutgoingLinks(view);
		case 3004:
			return getMLStringExpression_3004OutgoingLinks(view);
		case 3005:
			return getAttributeAssignment_3005OutgoingLinks(view);
		case 3006:
			return getDecisionMergeNode_3006OutgoingLinks(view);
		case 3007:
			return getExpressionActivityNode_3007OutgoingLinks(view);
		case 3008:
			return getFlowFinalNode_3008OutgoingLinks(view);
		case 3009:
			return getForkJoinNode_3009OutgoingLinks(view);
		case 3010:
			return getInitialNode_3010OutgoingLinks(view);
		case 3011:
			return getStoryNode_3011OutgoingLinks(view);
		case 3012:
			return getCallActionExpression_3012OutgoingLinks(view);
		case 3013:
			return getCallActionExpression_3013OutgoingLinks(view);
		case 3014:
			return getMLStringExpression_3014OutgoingLinks(view);
		case 3015:
			return getCallActionExpression_3015OutgoingLinks(view);
		case 3017:
			return getStoryPattern_3017OutgoingLinks(view);
		case 3018:
			return getStructuredNode_3018OutgoingLinks(view);
		case 3019:
			return getActivityFinalNode_3019OutgoingLinks(view);
		case 4001:
			return getActivityEdge_4001OutgoingLinks(view);
		case 4002:
			return getStoryPatternLink_4002OutgoingLinks(view);
		case 4003:
			return getContainmentLink_4003OutgoingLinks(view);
		case 4004:
			return getExpressionLink_4004OutgoingLinks(view);
		case 4005:
			return getLinkOrderConstraint_4005OutgoingLinks(view);
		case 4006:
			return getMapEntryLink_4006OutgoingLinks(view);
		}
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivity_1000ContainedLinks(
			View view) {
		de.galvirix.mlsdm.Activity modelElement = (de.galvirix.mlsdm.Activity) view
				.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityFinalNode_2002ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getDecisionMergeNode_2006ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionActivityNode_2001ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getFlowFinalNode_2007ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getForkJoinNode_2003ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getInitialNode_2004ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryNode_2008ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStructuredNode_2009ContainedLinks(
			View view) {
		de.galvirix.mlsdm.StructuredNode modelElement = (de.galvirix.mlsdm.StructuredNode) view
				.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionActivityNode_3007ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getForkJoinNode_3009ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getInitialNode_3010ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getDecisionMergeNode_3006ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getFlowFinalNode_3008ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryNode_3011ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStructuredNode_3018ContainedLinks(
			View view) {
		de.galvirix.mlsdm.StructuredNode modelElement = (de.galvirix.mlsdm.StructuredNode) view
				.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityFinalNode_3019ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityEdge_4001ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPattern_3002ContainedLinks(
			View view) {
		de.galvirix.mlstorypatterns.StoryPattern modelElement = (de.galvirix.mlstorypatterns.StoryPattern) view
				.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_StoryPatternLink_4002(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ContainmentLink_4003(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ExpressionLink_4004(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_LinkOrderConstraint_4005(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_MapEntryLink_4006(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPattern_3017ContainedLinks(
			View view) {
		de.galvirix.mlstorypatterns.StoryPattern modelElement = (de.galvirix.mlstorypatterns.StoryPattern) view
				.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getContainedTypeModelFacetLinks_StoryPatternLink_4002(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ContainmentLink_4003(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ExpressionLink_4004(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_LinkOrderConstraint_4005(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_MapEntryLink_4006(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPatternLink_4002ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getContainmentLink_4003ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionLink_4004ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getLinkOrderConstraint_4005ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMapEntryLink_4006ContainedLinks(
			View view) {
		de.galvirix.mlstorypatterns.MapEntryLink modelElement = (de.galvirix.mlstorypatterns.MapEntryLink) view
				.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingFeatureModelFacetLinks_MapEntryLink_ValueTarget_4007(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3014ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3015ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3001ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3013ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPatternObject_3003ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3004ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3012ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getAttributeAssignment_3005ContainedLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityFinalNode_2002IncomingLinks(
			View view) {
		ActivityFinalNode modelElement = (ActivityFinalNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getDecisionMergeNode_2006IncomingLinks(
			View view) {
		DecisionMergeNode modelElement = (DecisionMergeNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionActivityNode_2001IncomingLinks(
			View view) {
		ExpressionActivityNode modelElement = (ExpressionActivityNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getFlowFinalNode_2007IncomingLinks(
			View view) {
		FlowFinalNode modelElement = (FlowFinalNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getForkJoinNode_2003IncomingLinks(
			View view) {
		ForkJoinNode modelElement = (ForkJoinNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getInitialNode_2004IncomingLinks(
			View view) {
		InitialNode modelElement = (InitialNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryNode_2008IncomingLinks(
			View view) {
		StoryNode modelElement = (StoryNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStructuredNode_2009IncomingLinks(
			View view) {
		StructuredNode modelElement = (StructuredNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionActivityNode_3007IncomingLinks(
			View view) {
		ExpressionActivityNode modelElement = (ExpressionActivityNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getForkJoinNode_3009IncomingLinks(
			View view) {
		ForkJoinNode modelElement = (ForkJoinNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getInitialNode_3010IncomingLinks(
			View view) {
		InitialNode modelElement = (InitialNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getDecisionMergeNode_3006IncomingLinks(
			View view) {
		DecisionMergeNode modelElement = (DecisionMergeNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getFlowFinalNode_3008IncomingLinks(
			View view) {
		FlowFinalNode modelElement = (FlowFinalNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryNode_3011IncomingLinks(
			View view) {
		StoryNode modelElement = (StoryNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStructuredNode_3018IncomingLinks(
			View view) {
		StructuredNode modelElement = (StructuredNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityFinalNode_3019IncomingLinks(
			View view) {
		ActivityFinalNode modelElement = (ActivityFinalNode) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_ActivityEdge_4001(modelElement,
				crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityEdge_4001IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPattern_3002IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPattern_3017IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPatternLink_4002IncomingLinks(
			View view) {
		StoryPatternLink modelElement = (StoryPatternLink) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_LinkOrderConstraint_4005(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getContainmentLink_4003IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionLink_4004IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getLinkOrderConstraint_4005IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMapEntryLink_4006IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3001IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3013IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3014IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3015IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPatternObject_3003IncomingLinks(
			View view) {
		StoryPatternObject modelElement = (StoryPatternObject) view.getElement();
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer
				.find(view.eResource().getResourceSet().getResources());
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getIncomingTypeModelFacetLinks_StoryPatternLink_4002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ContainmentLink_4003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ExpressionLink_4004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_MapEntryLink_4006(modelElement,
				crossReferences));
		result.addAll(getIncomingFeatureModelFacetLinks_MapEntryLink_ValueTarget_4007(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3004IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getAttributeAssignment_3005IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3012IncomingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityFinalNode_2002OutgoingLinks(
			View view) {
		ActivityFinalNode modelElement = (ActivityFinalNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getDecisionMergeNode_2006OutgoingLinks(
			View view) {
		DecisionMergeNode modelElement = (DecisionMergeNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionActivityNode_2001OutgoingLinks(
			View view) {
		ExpressionActivityNode modelElement = (ExpressionActivityNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getFlowFinalNode_2007OutgoingLinks(
			View view) {
		FlowFinalNode modelElement = (FlowFinalNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getForkJoinNode_2003OutgoingLinks(
			View view) {
		ForkJoinNode modelElement = (ForkJoinNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getInitialNode_2004OutgoingLinks(
			View view) {
		InitialNode modelElement = (InitialNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryNode_2008OutgoingLinks(
			View view) {
		StoryNode modelElement = (StoryNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStructuredNode_2009OutgoingLinks(
			View view) {
		StructuredNode modelElement = (StructuredNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionActivityNode_3007OutgoingLinks(
			View view) {
		ExpressionActivityNode modelElement = (ExpressionActivityNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getForkJoinNode_3009OutgoingLinks(
			View view) {
		ForkJoinNode modelElement = (ForkJoinNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getInitialNode_3010OutgoingLinks(
			View view) {
		InitialNode modelElement = (InitialNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getDecisionMergeNode_3006OutgoingLinks(
			View view) {
		DecisionMergeNode modelElement = (DecisionMergeNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getFlowFinalNode_3008OutgoingLinks(
			View view) {
		FlowFinalNode modelElement = (FlowFinalNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryNode_3011OutgoingLinks(
			View view) {
		StoryNode modelElement = (StoryNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStructuredNode_3018OutgoingLinks(
			View view) {
		StructuredNode modelElement = (StructuredNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityFinalNode_3019OutgoingLinks(
			View view) {
		ActivityFinalNode modelElement = (ActivityFinalNode) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_ActivityEdge_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getActivityEdge_4001OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPattern_3002OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPattern_3017OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPatternLink_4002OutgoingLinks(
			View view) {
		StoryPatternLink modelElement = (StoryPatternLink) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_LinkOrderConstraint_4005(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getContainmentLink_4003OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getExpressionLink_4004OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getLinkOrderConstraint_4005OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMapEntryLink_4006OutgoingLinks(
			View view) {
		MapEntryLink modelElement = (MapEntryLink) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingFeatureModelFacetLinks_MapEntryLink_ValueTarget_4007(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3001OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3013OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3014OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3015OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getStoryPatternObject_3003OutgoingLinks(
			View view) {
		StoryPatternObject modelElement = (StoryPatternObject) view.getElement();
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		result.addAll(getOutgoingTypeModelFacetLinks_StoryPatternLink_4002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ContainmentLink_4003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ExpressionLink_4004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_MapEntryLink_4006(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getMLStringExpression_3004OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getAttributeAssignment_3005OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	public static List<MlsdmLinkDescriptor> getCallActionExpression_3012OutgoingLinks(
			View view) {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getContainedTypeModelFacetLinks_ActivityEdge_4001(
			ActivityNodeContainer container) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getEdges().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof ActivityEdge)) {
				continue;
			}
			ActivityEdge link = (ActivityEdge) nextObject;
			if (4001 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ActivityNode dst = link.getTarget();
			ActivityNode src = link.getSource();
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.ActivityEdge_4001,
					4001));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getContainedTypeModelFacetLinks_StoryPatternLink_4002(
			StoryPattern container) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getStoryPatternLinks().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof StoryPatternLink)) {
				continue;
			}
			StoryPatternLink link = (StoryPatternLink) nextObject;
			if (4002 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractStoryPatternObject dst = link.getTarget();
			AbstractStoryPatternObject src = link.getSource();
			result
					.add(new MlsdmLinkDescriptor(
							src,
							dst,
							link,
							MlsdmElementTypes.StoryPatternLink_4002,
							4002));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getContainedTypeModelFacetLinks_ContainmentLink_4003(
			StoryPattern container) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getStoryPatternLinks().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof ContainmentLink)) {
				continue;
			}
			ContainmentLink link = (ContainmentLink) nextObject;
			if (4003 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractStoryPatternObject dst = link.getTarget();
			AbstractStoryPatternObject src = link.getSource();
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.ContainmentLink_4003,
					4003));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getContainedTypeModelFacetLinks_ExpressionLink_4004(
			StoryPattern container) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getStoryPatternLinks().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof ExpressionLink)) {
				continue;
			}
			ExpressionLink link = (ExpressionLink) nextObject;
			if (4004 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractStoryPatternObject dst = link.getTarget();
			AbstractStoryPatternObject src = link.getSource();
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.ExpressionLink_4004,
					4004));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getContainedTypeModelFacetLinks_LinkOrderConstraint_4005(
			StoryPattern container) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getLinkOrderConstraints().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof LinkOrderConstraint)) {
				continue;
			}
			LinkOrderConstraint link = (LinkOrderConstraint) nextObject;
			if (4005 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			StoryPatternLink dst = link.getSuccessorLink();
			StoryPatternLink src = link.getPredecessorLink();
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.LinkOrderConstraint_4005,
					4005));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getContainedTypeModelFacetLinks_MapEntryLink_4006(
			StoryPattern container) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getStoryPatternLinks().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof MapEntryLink)) {
				continue;
			}
			MapEntryLink link = (MapEntryLink) nextObject;
			if (4006 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractStoryPatternObject dst = link.getTarget();
			AbstractStoryPatternObject src = link.getSource();
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.MapEntryLink_4006,
					4006));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getIncomingTypeModelFacetLinks_ActivityEdge_4001(
			ActivityNode target,
			Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences
				.get(target);
		for (EStructuralFeature.Setting setting : settings) {
			if (setting.getEStructuralFeature() != MlsdmPackage.eINSTANCE
					.getActivityEdge_Target()) {
				continue;
			}
			if (setting.getEObject() instanceof ActivityEdge) {
				ActivityEdge link = (ActivityEdge) setting.getEObject();
				if (4001 != MlsdmVisualIDRegistry
						.getLinkWithClassVisualID(link)) {
					continue;
				}
				ActivityNode src = link.getSource();
				result.add(new MlsdmLinkDescriptor(src, target, link,
						MlsdmElementTypes.ActivityEdge_4001,
						4001));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getIncomingTypeModelFacetLinks_StoryPatternLink_4002(
			AbstractStoryPatternObject target,
			Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences
				.get(target);
		for (EStructuralFeature.Setting setting : settings) {
			if (setting.getEStructuralFeature() != MlstorypatternsPackage.eINSTANCE
					.getAbstractStoryPatternLink_Target()) {
				continue;
			}
			if (setting.getEObject() instanceof StoryPatternLink) {
				StoryPatternLink link = (StoryPatternLink) setting.getEObject();
				if (4002 != MlsdmVisualIDRegistry
						.getLinkWithClassVisualID(link)) {
					continue;
				}
				AbstractStoryPatternObject src = link.getSource();
				result.add(new MlsdmLinkDescriptor(src, target, link,
						MlsdmElementTypes.StoryPatternLink_4002,
						4002));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getIncomingTypeModelFacetLinks_ContainmentLink_4003(
			AbstractStoryPatternObject target,
			Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences
				.get(target);
		for (EStructuralFeature.Setting setting : settings) {
			if (setting.getEStructuralFeature() != MlstorypatternsPackage.eINSTANCE
					.getAbstractStoryPatternLink_Target()) {
				continue;
			}
			if (setting.getEObject() instanceof ContainmentLink) {
				ContainmentLink link = (ContainmentLink) setting.getEObject();
				if (4003 != MlsdmVisualIDRegistry
						.getLinkWithClassVisualID(link)) {
					continue;
				}
				AbstractStoryPatternObject src = link.getSource();
				result.add(new MlsdmLinkDescriptor(src, target, link,
						MlsdmElementTypes.ContainmentLink_4003,
						4003));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getIncomingTypeModelFacetLinks_ExpressionLink_4004(
			AbstractStoryPatternObject target,
			Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences
				.get(target);
		for (EStructuralFeature.Setting setting : settings) {
			if (setting.getEStructuralFeature() != MlstorypatternsPackage.eINSTANCE
					.getAbstractStoryPatternLink_Target()) {
				continue;
			}
			if (setting.getEObject() instanceof ExpressionLink) {
				ExpressionLink link = (ExpressionLink) setting.getEObject();
				if (4004 != MlsdmVisualIDRegistry
						.getLinkWithClassVisualID(link)) {
					continue;
				}
				AbstractStoryPatternObject src = link.getSource();
				result.add(new MlsdmLinkDescriptor(src, target, link,
						MlsdmElementTypes.ExpressionLink_4004,
						4004));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getIncomingTypeModelFacetLinks_LinkOrderConstraint_4005(
			StoryPatternLink target,
			Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences
				.get(target);
		for (EStructuralFeature.Setting setting : settings) {
			if (setting.getEStructuralFeature() != MlstorypatternsPackage.eINSTANCE
					.getLinkOrderConstraint_SuccessorLink()) {
				continue;
			}
			if (setting.getEObject() instanceof LinkOrderConstraint) {
				LinkOrderConstraint link = (LinkOrderConstraint) setting
						.getEObject();
				if (4005 != MlsdmVisualIDRegistry
						.getLinkWithClassVisualID(link)) {
					continue;
				}
				StoryPatternLink src = link.getPredecessorLink();
				result.add(new MlsdmLinkDescriptor(src, target, link,
						MlsdmElementTypes.LinkOrderConstraint_4005,
						4005));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getIncomingTypeModelFacetLinks_MapEntryLink_4006(
			AbstractStoryPatternObject target,
			Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences
				.get(target);
		for (EStructuralFeature.Setting setting : settings) {
			if (setting.getEStructuralFeature() != MlstorypatternsPackage.eINSTANCE
					.getAbstractStoryPatternLink_Target()) {
				continue;
			}
			if (setting.getEObject() instanceof MapEntryLink) {
				MapEntryLink link = (MapEntryLink) setting.getEObject();
				if (4006 != MlsdmVisualIDRegistry
						.getLinkWithClassVisualID(link)) {
					continue;
				}
				AbstractStoryPatternObject src = link.getSource();
				result.add(new MlsdmLinkDescriptor(src, target, link,
						MlsdmElementTypes.MapEntryLink_4006,
						4006));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getIncomingFeatureModelFacetLinks_MapEntryLink_ValueTarget_4007(
			AbstractStoryPatternObject target,
			Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences
				.get(target);
		for (EStructuralFeature.Setting setting : settings) {
			if (setting.getEStructuralFeature() != MlstorypatternsPackage.eINSTANCE
					.getMapEntryLink_ValueTarget()) {
				continue;
			}
			result.add(new MlsdmLinkDescriptor(setting.getEObject(), target,
					MlsdmElementTypes.MapEntryLinkValueTarget_4007,
					4007));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getOutgoingTypeModelFacetLinks_ActivityEdge_4001(
			ActivityNode source) {
		ActivityNodeContainer container = null;
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof ActivityNodeContainer) {
				container = (ActivityNodeContainer) element;
			}
		}
		if (container == null) {
			return Collections.emptyList();
		}
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getEdges().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof ActivityEdge)) {
				continue;
			}
			ActivityEdge link = (ActivityEdge) nextObject;
			if (4001 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			ActivityNode dst = link.getTarget();
			ActivityNode src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.ActivityEdge_4001,
					4001));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getOutgoingTypeModelFacetLinks_StoryPatternLink_4002(
			AbstractStoryPatternObject source) {
		StoryPattern container = null;
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof StoryPattern) {
				container = (StoryPattern) element;
			}
		}
		if (container == null) {
			return Collections.emptyList();
		}
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getStoryPatternLinks().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof StoryPatternLink)) {
				continue;
			}
			StoryPatternLink link = (StoryPatternLink) nextObject;
			if (4002 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractStoryPatternObject dst = link.getTarget();
			AbstractStoryPatternObject src = link.getSource();
			if (src != source) {
				continue;
			}
			result
					.add(new MlsdmLinkDescriptor(
							src,
							dst,
							link,
							MlsdmElementTypes.StoryPatternLink_4002,
							4002));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getOutgoingTypeModelFacetLinks_ContainmentLink_4003(
			AbstractStoryPatternObject source) {
		StoryPattern container = null;
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof StoryPattern) {
				container = (StoryPattern) element;
			}
		}
		if (container == null) {
			return Collections.emptyList();
		}
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getStoryPatternLinks().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof ContainmentLink)) {
				continue;
			}
			ContainmentLink link = (ContainmentLink) nextObject;
			if (4003 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractStoryPatternObject dst = link.getTarget();
			AbstractStoryPatternObject src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.ContainmentLink_4003,
					4003));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getOutgoingTypeModelFacetLinks_ExpressionLink_4004(
			AbstractStoryPatternObject source) {
		StoryPattern container = null;
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof StoryPattern) {
				container = (StoryPattern) element;
			}
		}
		if (container == null) {
			return Collections.emptyList();
		}
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getStoryPatternLinks().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof ExpressionLink)) {
				continue;
			}
			ExpressionLink link = (ExpressionLink) nextObject;
			if (4004 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractStoryPatternObject dst = link.getTarget();
			AbstractStoryPatternObject src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.ExpressionLink_4004,
					4004));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getOutgoingTypeModelFacetLinks_LinkOrderConstraint_4005(
			StoryPatternLink source) {
		StoryPattern container = null;
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof StoryPattern) {
				container = (StoryPattern) element;
			}
		}
		if (container == null) {
			return Collections.emptyList();
		}
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getLinkOrderConstraints().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof LinkOrderConstraint)) {
				continue;
			}
			LinkOrderConstraint link = (LinkOrderConstraint) nextObject;
			if (4005 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			StoryPatternLink dst = link.getSuccessorLink();
			StoryPatternLink src = link.getPredecessorLink();
			if (src != source) {
				continue;
			}
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.LinkOrderConstraint_4005,
					4005));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getOutgoingTypeModelFacetLinks_MapEntryLink_4006(
			AbstractStoryPatternObject source) {
		StoryPattern container = null;
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof StoryPattern) {
				container = (StoryPattern) element;
			}
		}
		if (container == null) {
			return Collections.emptyList();
		}
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		for (Iterator<?> links = container.getStoryPatternLinks().iterator(); links
				.hasNext();) {
			EObject nextObject = (EObject) links.next();
			if (!(nextObject instanceof MapEntryLink)) {
				continue;
			}
			MapEntryLink link = (MapEntryLink) nextObject;
			if (4006 != MlsdmVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			AbstractStoryPatternObject dst = link.getTarget();
			AbstractStoryPatternObject src = link.getSource();
			if (src != source) {
				continue;
			}
			result.add(new MlsdmLinkDescriptor(src, dst, link,
					MlsdmElementTypes.MapEntryLink_4006,
					4006));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection<MlsdmLinkDescriptor> getOutgoingFeatureModelFacetLinks_MapEntryLink_ValueTarget_4007(
			MapEntryLink source) {
		LinkedList<MlsdmLinkDescriptor> result = new LinkedList<MlsdmLinkDescriptor>();
		AbstractStoryPatternObject destination = source.getValueTarget();
		if (destination == null) {
			return result;
		}
		result.add(new MlsdmLinkDescriptor(source, destination,
				MlsdmElementTypes.MapEntryLinkValueTarget_4007,
				4007));
		return result;
	}

	/**
	 * @generated
	 */
	public static final DiagramUpdater TYPED_INSTANCE = new DiagramUpdater() {
		/**
		 * @generated
		 */
		public List<MlsdmNodeDescriptor> getSemanticChildren(View view) {
			return MlsdmDiagramUpdater.getSemanticChildren(view);
		}

		/**
		 * @generated
		 */
		public List<MlsdmLinkDescriptor> getContainedLinks(View view) {
			return MlsdmDiagramUpdater.getContainedLinks(view);
		}

		/**
		 * @generated
		 */
		public List<MlsdmLinkDescriptor> getIncomingLinks(View view) {
			return MlsdmDiagramUpdater.getIncomingLinks(view);
		}

		/**
		 * @generated
		 */
		public List<MlsdmLinkDescriptor> getOutgoingLinks(View view) {
			return MlsdmDiagramUpdater.getOutgoingLinks(view);
		}
	};

}
