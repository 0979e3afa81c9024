package de.galvirix.mlsdm.diagram.part;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;

public class MlsdmDiagramEditorUtil {

	/**
	 * Selects the parts (and only them) in the diagram's viewer and reveals the first.
	 */
	public static void selectElementsInDiagram(IDiagramWorkbenchPart diagramPart, List<EditPart> editParts) {
		IDiagramGraphicalViewer viewer = diagramPart.getDiagramGraphicalViewer();
		// Deselects first, so the selection holds exactly the given parts.
		viewer.deselectAll();
		for (EditPart editPart : editParts) {
			viewer.appendSelection(editPart);
		}
		// An empty list only clears the selection.
		if (!editParts.isEmpty()) {
			viewer.reveal(editParts.get(0));
		}
	}
}
