package de.galvirix.mlcore.ui.diagrams;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creation policy whose reparent keeps a moved child's view only where the diagram structure gives the
 * child's element the view's visual ID in the new container. Otherwise (e.g. a node moved into a
 * structured node, where it has another visual ID) the view goes with its links, and the container's
 * canonical policy makes a view of the right kind.
 */
public class CreationEditPolicyWithCustomReparent extends CreationEditPolicy {

	private final DiagramStructure structure;

	public CreationEditPolicyWithCustomReparent(DiagramStructure structure) {
		this.structure = structure;
	}

	@Override
	protected void reparentView(View view, View newContainer) {
		if (structure.checkNodeVisualID(newContainer, view.getElement(), structure.getVisualID(view))) {
			super.reparentView(view, newContainer);
			return;
		}
		List<Edge> edges = new ArrayList<Edge>(view.getSourceEdges());
		edges.addAll(view.getTargetEdges());
		for (Edge edge : edges) {
			EcoreUtil.delete(edge);
		}
		EcoreUtil.remove(view);
	}
}
