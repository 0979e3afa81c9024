package de.galvirix.mlsdm.diagram.part;

import de.galvirix.mlsdm.diagram.providers.MlsdmMarkerNavigationProvider;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

/**
 * The editor's Validate action (plugin.xml): validates the diagram's activity with the validators
 * registered for its packages (001's mlsdm validator) and replaces the diagram file's markers with one
 * per problem, on the view of the element the problem names (the diagram where that has no view).
 */
public class ValidateAction implements IEditorActionDelegate {

	private IEditorPart editor;

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		editor = targetEditor;
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void run(IAction action) {
		// Markers belong to a workspace file: a diagram opened from another URI has none.
		if (editor instanceof MlsdmDiagramEditor && editor.getEditorInput() instanceof IFileEditorInput) {
			validate(((IFileEditorInput) editor.getEditorInput()).getFile(), ((MlsdmDiagramEditor) editor).getDiagram());
		}
	}

	private static void validate(IFile target, Diagram diagram) {
		// Old markers go first, so each run leaves one marker per current problem and none when
		// the activity validates cleanly.
		MlsdmMarkerNavigationProvider.deleteMarkers(target);
		// Only the top-level children become markers; a problem nested under one of them gets no
		// marker of its own.
		for (Diagnostic problem : Diagnostician.INSTANCE.validate(diagram.getElement()).getChildren()) {
			// A problem names its element first in its data.
			Object data = problem.getData().isEmpty() ? null : problem.getData().get(0);
			// Without an EObject first in its data, the problem is put on the activity, whose view
			// is the diagram.
			EObject element = data instanceof EObject ? (EObject) data : diagram.getElement();
			View view = findView(diagram, element);
			// Diagnostic and IStatus share their severity values.
			MlsdmMarkerNavigationProvider.addMarker(target, view.eResource().getURIFragment(view),
					EcoreUtil.getURI(element).fragment(), problem.getMessage(), problem.getSeverity());
		}
	}

	/** The first view of the element, or the diagram. */
	private static View findView(Diagram diagram, EObject element) {
		// The walk is depth first, so the first view met wins. Views without their own element are
		// skipped so that they do not match through their container's element.
		for (Iterator<EObject> it = diagram.eAllContents(); it.hasNext();) {
			EObject next = it.next();
			if (next instanceof View && ((View) next).isSetElement() && ((View) next).getElement() == element) {
				return (View) next;
			}
		}
		return diagram;
	}
}
