// Stand-in for GEF (org.eclipse.gef): an edit part shown by a figure; its children's figures go
// into its content pane.
package org.eclipse.gef;

import org.eclipse.draw2d.IFigure;

public interface GraphicalEditPart extends EditPart {

    IFigure getFigure();

    IFigure getContentPane();
}
