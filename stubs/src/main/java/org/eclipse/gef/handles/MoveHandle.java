// Stand-in for GEF (org.eclipse.gef.handles): the handle around a selected part for moving it.
package org.eclipse.gef.handles;

import org.eclipse.draw2d.Figure;
import org.eclipse.gef.GraphicalEditPart;

public class MoveHandle extends Figure {

    private final GraphicalEditPart owner;

    public MoveHandle(GraphicalEditPart owner) {
        this.owner = owner;
    }
}
