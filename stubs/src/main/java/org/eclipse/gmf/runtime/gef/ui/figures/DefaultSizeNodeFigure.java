// Stand-in for GMF runtime (org.eclipse.gmf.runtime.gef.ui.figures): a node figure whose preferred
// size is the default size it is made with.
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

public class DefaultSizeNodeFigure extends NodeFigure {

    public DefaultSizeNodeFigure(int width, int height) {
        setPreferredSize(new Dimension(width, height));
    }
}
