// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): a node edit part whose
// figure is a BorderedNodeFigure around createMainFigure(). Children that are border items go into
// the border item container (through addBorderItem), the others into the main figure.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderedNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Gives a node a BorderedNodeFigure and sends border-item children to its border item container.
 */
public abstract class AbstractBorderedShapeEditPart extends ShapeNodeEditPart {

    public AbstractBorderedShapeEditPart(View view) {
        super(view);
    }

    @Override
    protected NodeFigure createNodeFigure() {
        return new BorderedNodeFigure(createMainFigure());
    }

    protected abstract NodeFigure createMainFigure();

    public IFigure getMainFigure() {
        return getBorderedFigure().getMainFigure();
    }

    private BorderedNodeFigure getBorderedFigure() {
        return (BorderedNodeFigure) getFigure();
    }

    @Override
    public IFigure getContentPane() {
        return getMainFigure();
    }

    protected void addBorderItem(IFigure borderItemContainer, IBorderItemEditPart borderItemEditPart) {
        // Adds the figure with no constraint, so nothing places it on the border; GMF's own
        // version adds it with a BorderItemLocator around the main figure.
        borderItemContainer.add(borderItemEditPart.getFigure());
    }

    @Override
    protected void addChildVisual(EditPart child, int index) {
        if (child instanceof IBorderItemEditPart) {
            addBorderItem(getBorderedFigure().getBorderItemContainer(), (IBorderItemEditPart) child);
        } else {
            super.addChildVisual(child, index);
        }
    }

    @Override
    protected void removeChildVisual(EditPart child) {
        if (child instanceof IBorderItemEditPart) {
            getBorderedFigure().getBorderItemContainer().remove(((IBorderItemEditPart) child).getFigure());
        } else {
            super.removeChildVisual(child);
        }
    }
}
