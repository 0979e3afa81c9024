// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the policy that turns
// a part's requests into commands on its model elements: a delete request (RequestConstants.REQ_DELETE)
// becomes a DestroyElementRequest for the host's semantic element, answered by getSemanticCommand.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class SemanticEditPolicy extends AbstractEditPolicy {

    @Override
    public Command getCommand(Request request) {
        if (!RequestConstants.REQ_DELETE.equals(request.getType())) {
            return null;
        }
        IGraphicalEditPart host = (IGraphicalEditPart) getHost();
        EObject element = host.resolveSemanticElement();
        return element == null ? null : getSemanticCommand(new DestroyElementRequest(host.getEditingDomain(), element));
    }

    /** The command for the semantic request; none by default. */
    protected Command getSemanticCommand(IEditCommandRequest request) {
        return null;
    }
}
