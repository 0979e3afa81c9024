// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.parts): an editor showing a diagram
// in a DiagramGraphicalViewer. A subclass gives the viewer its EditPartFactory and the diagram
// (setDiagram); the rest of the editor (input, saving) is the subclass's.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.EditorPart;

public abstract class DiagramEditor extends EditorPart implements IDiagramWorkbenchPart {

    private final DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();

    private Diagram diagram;

    @Override
    public Diagram getDiagram() {
        return diagram;
    }

    /** Shows the diagram: the viewer's factory makes its edit parts. */
    protected void setDiagram(Diagram diagram) {
        this.diagram = diagram;
        viewer.setContents(diagram);
    }

    /** The viewer has no control, so the editor shows nothing and has nothing to focus. */
    @Override
    public void createPartControl(Composite parent) {
    }

    @Override
    public void setFocus() {
    }

    @Override
    public DiagramEditPart getDiagramEditPart() {
        return (DiagramEditPart) viewer.getContents();
    }

    @Override
    public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
        return viewer;
    }
}
