// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): an edit part whose figure
// sits on the border of its parent's figure.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/**
 * GMF's interface declares getBorderItemLocator; this one declares nothing.
 */
public interface IBorderItemEditPart extends IGraphicalEditPart {
}
