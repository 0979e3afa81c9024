// Stand-in for GEF (org.eclipse.gef.editpolicies): the policy of a container part: on activation
// it installs createChildEditPolicy(child) as each child's primary drag policy; it is the target of
// create requests and answers create and move-children requests.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public abstract class LayoutEditPolicy extends AbstractEditPolicy {

    @Override
    public void activate() {
        for (EditPart child : getHost().getChildren()) {
            decorateChild(child);
        }
    }

    protected void decorateChild(EditPart child) {
        EditPolicy policy = createChildEditPolicy(child);
        if (policy != null) {
            child.installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, policy);
        }
    }

    @Override
    public Command getCommand(Request request) {
        // Every CreateRequest counts, connection requests too; GEF goes by the request type.
        if (request instanceof CreateRequest) {
            return getCreateCommand((CreateRequest) request);
        }
        if (RequestConstants.REQ_MOVE_CHILDREN.equals(request.getType())) {
            return getMoveChildrenCommand(request);
        }
        return null;
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        return request instanceof CreateRequest ? getHost() : null;
    }

    protected abstract EditPolicy createChildEditPolicy(EditPart child);

    protected abstract Command getMoveChildrenCommand(Request request);

    protected abstract Command getCreateCommand(CreateRequest request);
}
