package de.galvirix.mlsdm.diagram.providers;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorUtil;

import java.util.Arrays;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.emf.ui.providers.marker.AbstractModelMarkerNavigationProvider;

/**
 * Navigates to diagram elements referenced by validation markers and manages
 * those markers.
 */
public class MlsdmMarkerNavigationProvider extends AbstractModelMarkerNavigationProvider {

	/**
	 * Both addMarker and deleteMarkers work only on markers of this type.
	 */
	public static final String MARKER_TYPE = "de.galvirix.mlsdm.diagram.diagnostic"; //$NON-NLS-1$

	/**
	 * Navigate to diagram element specified by the marker reference. The element
	 * search begins with the diagram of the editor which this marker navigation
	 * provider is attached to.
	 */
	protected void doGotoMarker(IMarker marker) {
		// addMarker writes this attribute. Markers without it are ignored.
		String elementIdentifier = marker.getAttribute("elementId", null); //$NON-NLS-1$
		if (elementIdentifier == null) {
			// diagram element ID is not specified
			return;
		}
		if (!(getEditor() instanceof DiagramEditor)) {
			// there is no current diagram editor
			return;
		}
		DiagramEditor diagramEditor = (DiagramEditor) getEditor();
		Map registry = diagramEditor.getDiagramGraphicalViewer().getEditPartRegistry();
		
		// Resolve the element by its URI fragment within the diagram's resource.
		EObject element = diagramEditor.getDiagram().eResource().getEObject(elementIdentifier);
		if (element == null) {
			// element ID refers to unknown diagram element
			return;
		}
		// Elements that have no edit part in the open viewer are not selected, and nothing
		// happens.
		EditPart targetEditPart = (EditPart) registry.get(element);
		if (targetEditPart != null) {
			MlsdmDiagramEditorUtil.selectElementsInDiagram((DiagramEditor) getEditor(), Arrays.asList(new EditPart[] { targetEditPart }));
		}
	}

	public static void deleteMarkers(IResource resource) {
		try {
			// DEPTH_ZERO removes markers on this resource only, not on a folder's members. The
			// true flag also removes markers of subtypes.
			resource.deleteMarkers(MlsdmMarkerNavigationProvider.MARKER_TYPE, true, IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			MlsdmDiagramEditorPlugin.getInstance().logError("Failed to delete validation markers", e); //$NON-NLS-1$
		}
	}

	/**
	 * Returns null if the marker cannot be created. If setting an attribute fails, the partly
	 * filled marker is returned.
	 */
	public static IMarker addMarker(IFile file, String elementId, String location, String message, int statusSeverity) {
		IMarker marker = null;
		try {
			marker = file.createMarker(MlsdmMarkerNavigationProvider.MARKER_TYPE);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.LOCATION, location);
			marker.setAttribute("elementId", elementId); //$NON-NLS-1$
			// OK, INFO and any other value map to info. CANCEL counts as an error.
			int markerSeverity = IMarker.SEVERITY_INFO;
			if (statusSeverity == IStatus.WARNING) {
				markerSeverity = IMarker.SEVERITY_WARNING;
			} else if (statusSeverity == IStatus.ERROR || statusSeverity == IStatus.CANCEL) {
				markerSeverity = IMarker.SEVERITY_ERROR;
			}
			marker.setAttribute(IMarker.SEVERITY, markerSeverity);
		} catch (CoreException e) {
			MlsdmDiagramEditorPlugin.getInstance().logError("Failed to create validation marker", e); //$NON-NLS-1$
		}
		return marker;
	}
}
