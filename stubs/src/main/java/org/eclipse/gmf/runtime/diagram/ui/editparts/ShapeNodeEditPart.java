// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): the edit part of a node
// shape; its figure is createNodeFigure().
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ShapeNodeEditPart extends GraphicalEditPart {

    public ShapeNodeEditPart(View view) {
        super(view);
    }

    @Override
    protected IFigure createFigure() {
        return createNodeFigure();
    }

    protected abstract NodeFigure createNodeFigure();

    // The line of a node is that of its shape, which only the subclasses know: they override these.
    protected void setLineWidth(int width) {
    }

    protected void setLineType(int style) {
    }
}
