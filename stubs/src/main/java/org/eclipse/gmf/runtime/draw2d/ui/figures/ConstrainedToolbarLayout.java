// Stand-in for GMF runtime (org.eclipse.gmf.runtime.draw2d.ui.figures): a toolbar layout that keeps
// children within their size constraints.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.ToolbarLayout;

public class ConstrainedToolbarLayout extends ToolbarLayout {
}
