// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): the edit part of a node
// shape; its figure is createNodeFigure(). Links start and end at it (GraphicalNodeEditPolicy).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ShapeNodeEditPart extends GraphicalEditPart {

    public ShapeNodeEditPart(View view) {
        super(view);
    }

    @Override
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy());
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
