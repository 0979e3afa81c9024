package de.galvirix.mlsdm.diagram.providers;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the views of the diagram: a node or link view comes with the label and compartment views
 * that the registry allows in it.
 */
public class MlsdmViewProvider {

	private static final int[] LABELS_AND_COMPARTMENTS = { 5001, 5002, 5003, 5005, 5006, 5007, 5008, 5009, 5010,
			5012, 5013, 5014, 6001, 6002, 6003, 6004, 6005, 6006, 6007, 6008, 7001, 7003, 7004, 7005, 7009, 7010,
			7011, 7012, 7015, 7016 };

	public static Diagram createDiagram(EObject activity) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType("Mlsdm"); //$NON-NLS-1$
		diagram.setElement(activity);
		return diagram;
	}

	/** A view of the element in the container view; the container must be in a diagram. */
	public static Node createNode(View containerView, EObject element, int visualID) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(MlsdmVisualIDRegistry.getType(visualID));
		node.setElement(element);
		containerView.getChildren().add(node);
		addLabelsAndCompartments(node);
		return node;
	}

	/** A link view in the diagram of the source view; element is null for a reference link. */
	public static Edge createEdge(View source, View target, EObject element, int visualID) {
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		edge.setType(MlsdmVisualIDRegistry.getType(visualID));
		edge.setElement(element);
		edge.setSource(source);
		edge.setTarget(target);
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
}
