package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramUpdater;
import de.galvirix.mlsdm.diagram.part.MlsdmNodeDescriptor;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmViewProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps the node views in a structured node in step with its nodes: a view stays while the updater
 * names its element with its visual ID, other views go (with their links), and nodes without a view
 * get one, with the views of what they hold.
 */
public class StructuredNodeCanonicalEditPolicy extends CanonicalEditPolicy {

	@Override
	protected void refreshSemantic() {
		View view = (View) getHost().getModel();
		// A copy, so that matched descriptors can be removed; whatever is left afterwards has no
		// view yet.
		List<MlsdmNodeDescriptor> missing = new ArrayList<MlsdmNodeDescriptor>(
				MlsdmDiagramUpdater.getSemanticChildren(view));
		boolean changed = false;
		// A copy, because children are removed inside the loop.
		for (Node child : new ArrayList<Node>(view.getChildren())) {
			// Views without a set element are left as they are.
			if (!child.isSetElement()) {
				continue;
			}
			if (!removeDescriptor(missing, child)) {
				// Links go first; otherwise they would keep pointing at the removed view.
				List<Edge> edges = new ArrayList<Edge>(child.getSourceEdges());
				edges.addAll(child.getTargetEdges());
				for (Edge edge : edges) {
					EcoreUtil.delete(edge);
				}
				EcoreUtil.remove(child);
				changed = true;
			}
		}
		for (MlsdmNodeDescriptor descriptor : missing) {
			// with the views of what the node holds (e.g. the story pattern of a story node moved in)
			MlsdmViewProvider.createNodes(view, descriptor.getModelElement(), descriptor.getVisualID());
			changed = true;
		}
		// The host is refreshed only when a view was added or removed.
		if (changed) {
			getHost().refresh();
		}
	}

	private static boolean removeDescriptor(List<MlsdmNodeDescriptor> descriptors, View view) {
		for (Iterator<MlsdmNodeDescriptor> it = descriptors.iterator(); it.hasNext();) {
			MlsdmNodeDescriptor descriptor = it.next();
			// Element and visual ID must both match; a descriptor is removed when found, so it
			// matches at most one view.
			if (descriptor.getModelElement() == view.getElement()
					&& descriptor.getVisualID() == MlsdmVisualIDRegistry.getVisualID(view)) {
				it.remove();
				return true;
			}
		}
		return false;
	}
}
