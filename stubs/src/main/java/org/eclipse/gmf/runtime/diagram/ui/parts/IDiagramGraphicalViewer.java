// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.parts): the viewer of a diagram.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.EditPartViewer;

public interface IDiagramGraphicalViewer extends EditPartViewer {
}
