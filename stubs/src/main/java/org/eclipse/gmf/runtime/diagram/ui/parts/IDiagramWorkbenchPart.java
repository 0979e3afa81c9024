// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.parts): a workbench part showing a
// diagram.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IWorkbenchPart;

public interface IDiagramWorkbenchPart extends IWorkbenchPart {

    Diagram getDiagram();

    DiagramEditPart getDiagramEditPart();

    IDiagramGraphicalViewer getDiagramGraphicalViewer();
}
