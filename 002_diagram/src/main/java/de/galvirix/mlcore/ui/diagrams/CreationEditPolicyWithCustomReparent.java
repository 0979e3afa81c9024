package de.galvirix.mlcore.ui.diagrams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creation policy whose reparent keeps a moved child's view only where the diagram structure gives the
 * child's element the view's visual ID in the new container. Otherwise (e.g. a node moved into a
 * structured node, where it has another visual ID) the view goes, the container's canonical policy
 * makes a view of the right kind at once, and the old view's links move to it.
 */
public class CreationEditPolicyWithCustomReparent extends CreationEditPolicy {

	private final DiagramStructure structure;

	public CreationEditPolicyWithCustomReparent(DiagramStructure structure) {
		this.structure = structure;
	}

	@Override
	protected void reparentView(View view, View newContainer) {
		// The view stays only if the element may keep the view's current visual ID in the new
		// container.
		if (structure.checkNodeVisualID(newContainer, view.getElement(), structure.getVisualID(view))) {
			super.reparentView(view, newContainer);
			return;
		}
		// Only detached, not deleted, so its subtree and the edges that end at it can still be
		// read by the loop below.
		EcoreUtil.remove(view);
		// "Canonical" is the role the edit parts install their canonical policy under.
		EditPolicy canonical = getHost().getEditPolicy("Canonical"); //$NON-NLS-1$
		// Without a canonical policy no view is made, newView stays null, and every edge of the
		// old view is deleted.
		if (canonical instanceof CanonicalEditPolicy) {
			((CanonicalEditPolicy) canonical).refresh();
		}
		// Null when the refresh made no view for the element.
		View newView = findView(newContainer, view.getElement());
		// A link at the old view, or at a view in it, goes to the view of the same element in the new
		// one (e.g. inside a moved structured node); where there is none, the link goes.
		for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(view), false); it.hasNext();) {
			EObject next = it.next();
			if (!(next instanceof View)) {
				continue;
			}
			View oldView = (View) next;
			// A view with no element of its own gets no replacement, so its edges are deleted.
			View replacement = newView == null || !oldView.isSetElement() ? null : findView(newView, oldView.getElement());
			// Copied, because setSource and delete change the list being iterated.
			for (Edge edge : new ArrayList<Edge>(oldView.getSourceEdges())) {
				if (replacement == null) {
					// Recursive delete also removes the edge's contents and the references to
					// them.
					EcoreUtil.delete(edge, true);
				} else {
					edge.setSource(replacement);
				}
			}
			for (Edge edge : new ArrayList<Edge>(oldView.getTargetEdges())) {
				if (replacement == null) {
					EcoreUtil.delete(edge, true);
				} else {
					edge.setTarget(replacement);
				}
			}
		}
	}

	/** The view itself or the first view in it that shows the element, or null. */
	private static View findView(View view, EObject element) {
		// The walk starts with the view itself and does not resolve proxies.
		for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(view), false); it.hasNext();) {
			EObject next = it.next();
			// Only views that have an element set of their own can match.
			if (next instanceof View && ((View) next).isSetElement() && ((View) next).getElement() == element) {
				return (View) next;
			}
		}
		return null;
	}
}
