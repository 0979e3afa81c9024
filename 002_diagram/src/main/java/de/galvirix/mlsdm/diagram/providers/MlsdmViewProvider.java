package de.galvirix.mlsdm.diagram.providers;

import de.galvirix.mlsdm.diagram.edit.parts.ActivityEditPart;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramUpdater;
import de.galvirix.mlsdm.diagram.part.MlsdmNodeDescriptor;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateViewForKindOperation;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the views of the diagram: a node or link view comes with the label and compartment views
 * that the registry allows in it. As the diagram's view provider it makes the views of its element
 * types: a node view where the registry allows the type's visual ID in the container view, a link view
 * in the diagram.
 */
public class MlsdmViewProvider extends AbstractProvider implements IViewProvider {

	/**
	 * Children are added in this order, but only those canCreateNode allows in the new view.
	 */
	private static final int[] LABELS_AND_COMPARTMENTS = { 5001, 5002, 5003, 5005, 5006, 5007, 5008, 5009, 5010,
			5012, 5013, 5014, 6001, 6002, 6003, 6004, 6005, 6006, 6007, 6008, 7001, 7003, 7004, 7005, 7009, 7010,
			7011, 7012, 7015, 7016 };

	/**
	 * 4007 is the value target reference; its edge has no element.
	 */
	private static final int[] LINKS = { 4001, 4002, 4003, 4004, 4005, 4006, 4007 };

	public static Diagram createDiagram(EObject activity) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType("Mlsdm"); //$NON-NLS-1$
		// The diagram's element is the activity, which ValidateAction validates.
		diagram.setElement(activity);
		return diagram;
	}

	/** A view of the element in the container view; the container must be in a diagram. */
	public static Node createNode(View containerView, EObject element, int visualID) {
		Node node = NotationFactory.eINSTANCE.createNode();
		// The view's type is the visual ID as a string, the same as the element type's semantic
		// hint.
		node.setType(MlsdmVisualIDRegistry.getType(visualID));
		node.setElement(element);
		containerView.getChildren().add(node);
		addLabelsAndCompartments(node);
		return node;
	}

	/**
	 * A view of the element in the container view with the views of the elements in it and in its
	 * compartments, all the way down, as the updater finds them.
	 */
	public static Node createNodes(View containerView, EObject element, int visualID) {
		Node node = createNode(containerView, element, visualID);
		createChildNodes(node);
		// A copy is iterated, so views added while the compartments fill cannot disturb the loop.
		for (Node child : new ArrayList<Node>(node.getChildren())) {
			if (MlsdmVisualIDRegistry.isCompartmentVisualID(MlsdmVisualIDRegistry.getVisualID(child))) {
				createChildNodes(child);
			}
		}
		return node;
	}

	/** The views (with what they hold) of the semantic children of the view that have none in it yet. */
	public static void createChildNodes(View view) {
		for (MlsdmNodeDescriptor descriptor : MlsdmDiagramUpdater.getSemanticChildren(view)) {
			// attaching the view may have made its edit part, whose canonical policy made them already
			if (view.getChildren().stream().noneMatch(child -> child.getElement() == descriptor.getModelElement())) {
				// This recurses through createNodes, as deep as the semantic containment goes.
				createNodes(view, descriptor.getModelElement(), descriptor.getVisualID());
			}
		}
	}

	/** A link view in the diagram of the source view; element is null for a reference link. */
	public static Edge createEdge(View source, View target, EObject element, int visualID) {
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		edge.setType(MlsdmVisualIDRegistry.getType(visualID));
		edge.setElement(element);
		edge.setSource(source);
		edge.setTarget(target);
		// Every edge is kept in the diagram's edge list, whichever views it joins.
		source.getDiagram().getEdges().add(edge);
		addLabelsAndCompartments(edge);
		return edge;
	}

	private static void addLabelsAndCompartments(View view) {
		for (int visualID : LABELS_AND_COMPARTMENTS) {
			if (MlsdmVisualIDRegistry.canCreateNode(view, visualID)) {
				Node child = NotationFactory.eINSTANCE.createNode();
				child.setType(MlsdmVisualIDRegistry.getType(visualID));
				view.getChildren().add(child);
			}
		}
	}

	@Override
	public boolean provides(IOperation operation) {
		if (!(operation instanceof CreateViewForKindOperation)) {
			return false;
		}
		CreateViewForKindOperation op = (CreateViewForKindOperation) operation;
		IElementType type = op.getSemanticAdapter().getAdapter(IElementType.class);
		// The requested hint must be the type's own, so each type is drawn only with its own
		// visual ID.
		if (!(type instanceof IHintedType) || !MlsdmElementTypes.isKnownElementType(type)
				|| !((IHintedType) type).getSemanticHint().equals(op.getSemanticHint())) {
			return false;
		}
		int visualID = MlsdmVisualIDRegistry.getVisualID(op.getSemanticHint());
		if (op.getViewKind() == Node.class) {
			return MlsdmVisualIDRegistry.canCreateNode(op.getContainerView(), visualID);
		}
		// Link views are only made with the diagram view as container, and only for the visual IDs
		// in LINKS.
		return op.getViewKind() == Edge.class
				&& MlsdmVisualIDRegistry.getVisualID(op.getContainerView()) == ActivityEditPart.VISUAL_ID
				&& Arrays.stream(LINKS).anyMatch(link -> link == visualID);
	}

	@Override
	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		// The adapter gives no EObject for the reference link 4007, and the view is made without
		// an element.
		return createNode(containerView, semanticAdapter.getAdapter(EObject.class),
				MlsdmVisualIDRegistry.getVisualID(semanticHint));
	}

	@Override
	public Edge createEdge(IAdaptable semanticAdapter, View source, View target, String semanticHint) {
		return createEdge(source, target, semanticAdapter.getAdapter(EObject.class),
				MlsdmVisualIDRegistry.getVisualID(semanticHint));
	}
}
