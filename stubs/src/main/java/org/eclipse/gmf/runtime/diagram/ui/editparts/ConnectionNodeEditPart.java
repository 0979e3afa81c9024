// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): the edit part of a link
// (an Edge view); its figure is createConnectionFigure(), and its label children's figures go into it.
// Links may start and end at a link too (GraphicalNodeEditPolicy).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Unlike GMF's, this part is no GEF connection and has no source or target.
 */
public abstract class ConnectionNodeEditPart extends GraphicalEditPart {

    public ConnectionNodeEditPart(View view) {
        super(view);
    }

    @Override
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy());
    }

    @Override
    protected IFigure createFigure() {
        return createConnectionFigure();
    }

    protected abstract Connection createConnectionFigure();
}
