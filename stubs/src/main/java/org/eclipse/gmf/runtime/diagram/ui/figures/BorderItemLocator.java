// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.figures): the constraint of a border
// item: the side of the parent figure it sits on and its offset.
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;

public class BorderItemLocator {

    private final IFigure parentFigure;

    private final int preferredSide;

    private Dimension borderItemOffset = new Dimension(0, 0);

    /**
     * This only stores the side and offset; GMF's locator also positions the item.
     */
    public BorderItemLocator(IFigure parentFigure, int preferredSide) {
        this.parentFigure = parentFigure;
        this.preferredSide = preferredSide;
    }

    public void setBorderItemOffset(Dimension offset) {
        borderItemOffset = offset;
    }
}
