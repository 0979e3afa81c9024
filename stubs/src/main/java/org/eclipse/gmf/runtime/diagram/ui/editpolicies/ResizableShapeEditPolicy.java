// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): selection policy of a
// shape that can be moved and resized.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

public class ResizableShapeEditPolicy extends NonResizableEditPolicy {
}
