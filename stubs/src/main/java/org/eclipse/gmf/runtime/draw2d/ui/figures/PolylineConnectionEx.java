// Stand-in for GMF runtime (org.eclipse.gmf.runtime.draw2d.ui.figures): the connection figure of
// diagram links.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.PolylineConnection;

public class PolylineConnectionEx extends PolylineConnection {
}
