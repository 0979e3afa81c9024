// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): selection policy of a
// border item.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

public class BorderItemSelectionEditPolicy extends NonResizableEditPolicy {
}
