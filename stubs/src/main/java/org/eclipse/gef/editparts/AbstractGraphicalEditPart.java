// Stand-in for GEF (org.eclipse.gef.editparts): an edit part with a figure, made on first use;
// the children's figures are added to the content pane.
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

public abstract class AbstractGraphicalEditPart extends AbstractEditPart implements GraphicalEditPart {

    private IFigure figure;

    @Override
    public IFigure getFigure() {
        if (figure == null) {
            figure = createFigure();
        }
        return figure;
    }

    /** Makes the figure the part's own, e.g. a label its parent's figure already holds. */
    protected void setFigure(IFigure figure) {
        this.figure = figure;
    }

    protected abstract IFigure createFigure();

    @Override
    public IFigure getContentPane() {
        return getFigure();
    }

    @Override
    protected void addChildVisual(EditPart child, int index) {
        // GEF adds at the index as given, without the cap below.
        IFigure pane = getContentPane();
        // The pane may hold figures of its own, so the index is capped at its size.
        pane.add(((GraphicalEditPart) child).getFigure(), null, Math.min(index, pane.getChildren().size()));
    }

    @Override
    protected void removeChildVisual(EditPart child) {
        getContentPane().remove(((GraphicalEditPart) child).getFigure());
    }
}
