// Stand-in for GMF runtime (org.eclipse.gmf.runtime.gef.ui.figures): the figure of a node edit part.
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.Figure;

/**
 * Unlike GMF's NodeFigure, this stub gives no connection anchors.
 */
public class NodeFigure extends Figure {
}
