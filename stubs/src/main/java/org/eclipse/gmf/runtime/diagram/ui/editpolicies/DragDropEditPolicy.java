// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the policy for objects
// dropped onto a part; nothing can be dragged here, so it gives no command.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class DragDropEditPolicy extends AbstractEditPolicy {
}
