package de.galvirix.mlsdm.interpreter.debug.ui;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Shows story diagram elements in their diagram editors.
 */
public class StoryDiagramEditorManager {

	/**
	 * Opens the diagram editor of the .mlsdm_diagram file beside the element's file (a workspace
	 * file) and reveals the element there, later on the UI thread. Elements outside the workspace,
	 * or not drawn, are not shown.
	 */
	public void focusDiagramElement(final MLElementWithUUID element) {
		// Returns at once for null, unsaved, or non-platform:/resource elements.
		if (element == null || element.eResource() == null || !element.eResource().getURI().isPlatformResource())
			return;
		// For example, platform:/resource/elevator/elevator.mlsdm becomes
		// platform:/resource/elevator/elevator.mlsdm_diagram.
		final URI uri = element.eResource().getURI().trimFileExtension().appendFileExtension("mlsdm_diagram");
		// Read now on the caller's thread, so the runnable holds only strings.
		final String uuid = element.getUuid();
		// Editors can only be opened on the UI thread; the caller does not wait.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// toPlatformString(true) decodes the URI to a workspace path such as
				// /elevator/elevator.mlsdm_diagram.
				final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
				try {
					final MlsdmDiagramEditor editor = (MlsdmDiagramEditor) IDE.openEditor(page, file);
					// the editor's own copy of the element
					final EObject shown = editor.getDiagram().getElement().eResource().getEObject(uuid);
					final IGraphicalEditPart editPart = editor.getDiagramEditPart().findEditPart(editor.getDiagramEditPart(), shown);
					// An element not drawn has no edit part. The editor stays open but nothing is
					// revealed.
					if (editPart != null)
						editor.getDiagramGraphicalViewer().reveal(editPart);
				} catch (PartInitException e) {
					// Thrown on the UI thread, not to the caller of focusDiagramElement.
					throw new RuntimeException("Could not open story diagram editor for '" + uri + "'.", e);
				}
			}
		});
	}
}
