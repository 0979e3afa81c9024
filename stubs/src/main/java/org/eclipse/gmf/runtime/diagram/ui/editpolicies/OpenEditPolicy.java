// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the policy that answers
// an open request (a double click on the host) with the command of getOpenCommand.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public abstract class OpenEditPolicy extends AbstractEditPolicy {

    @Override
    public Command getCommand(Request request) {
        return RequestConstants.REQ_OPEN.equals(request.getType()) ? getOpenCommand(request) : null;
    }

    protected abstract Command getOpenCommand(Request request);
}
