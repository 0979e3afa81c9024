// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the policy that turns
// a part's requests into commands on its model elements: a delete request (RequestConstants.REQ_DELETE)
// becomes a DestroyElementRequest for the host's semantic element, and an EditCommandRequestWrapper
// brings its edit request; getSemanticCommand answers them. By default a create request gets a
// CreateElementCommand (a link, which needs its ends set, gets none), and other requests none.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class SemanticEditPolicy extends AbstractEditPolicy {

    @Override
    public Command getCommand(Request request) {
        if (request instanceof EditCommandRequestWrapper) {
            return getSemanticCommand(((EditCommandRequestWrapper) request).getEditCommandRequest());
        }
        if (!RequestConstants.REQ_DELETE.equals(request.getType())) {
            return null;
        }
        IGraphicalEditPart host = (IGraphicalEditPart) getHost();
        EObject element = host.resolveSemanticElement();
        return element == null ? null : getSemanticCommand(new DestroyElementRequest(host.getEditingDomain(), element));
    }

    /** The command for the semantic request (see above). */
    protected Command getSemanticCommand(IEditCommandRequest request) {
        if (request instanceof CreateElementRequest && !(request instanceof CreateRelationshipRequest)) {
            return new ICommandProxy(new CreateElementCommand((CreateElementRequest) request));
        }
        return null;
    }
}
