// Stand-in for GEF (org.eclipse.gef.editpolicies): an edit policy that knows its host and gives no
// command and no target.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public abstract class AbstractEditPolicy implements EditPolicy {

    private EditPart host;

    @Override
    public EditPart getHost() {
        return host;
    }

    @Override
    public void setHost(EditPart host) {
        this.host = host;
    }

    @Override
    public void activate() {
    }

    @Override
    public Command getCommand(Request request) {
        return null;
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        return null;
    }
}
