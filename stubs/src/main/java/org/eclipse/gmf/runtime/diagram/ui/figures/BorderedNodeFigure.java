// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.figures): a node figure holding the
// main figure and a container for the border items (whose constraints are their locators).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.DelegatingLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;

public class BorderedNodeFigure extends NodeFigure {

    private final IFigure mainFigure;

    private final IFigure borderItemContainer = new Figure();

    public BorderedNodeFigure(IFigure mainFigure) {
        this.mainFigure = mainFigure;
        setLayoutManager(new StackLayout());
        add(mainFigure);
        borderItemContainer.setLayoutManager(new DelegatingLayout());
        add(borderItemContainer);
    }

    public IFigure getMainFigure() {
        return mainFigure;
    }

    public IFigure getBorderItemContainer() {
        return borderItemContainer;
    }
}
