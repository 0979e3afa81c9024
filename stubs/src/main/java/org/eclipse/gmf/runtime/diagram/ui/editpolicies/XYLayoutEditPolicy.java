// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the layout policy of a
// container whose children sit at free positions. A child keeps the primary drag policy it has;
// creation is the creation policy's job, and moving needs no command here (nothing is laid out).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.LayoutEditPolicy {

    @Override
    protected EditPolicy createChildEditPolicy(EditPart child) {
        return child.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
    }

    @Override
    protected Command getMoveChildrenCommand(Request request) {
        // Moving gives no command here; GMF's policy sets the moved views' bounds.
        return null;
    }

    @Override
    protected Command getCreateCommand(CreateRequest request) {
        return null;
    }
}
