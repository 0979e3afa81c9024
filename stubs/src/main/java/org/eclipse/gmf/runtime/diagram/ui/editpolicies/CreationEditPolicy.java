// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the policy of a container
// that takes the parts moved into it (RequestConstants.REQ_ADD): in one command of the host's editing
// domain, each part's element moves into the host's semantic element (the first containment feature
// that takes it) and its view into the host's view (reparentView). Creating new elements is not
// part of the stand-in.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class CreationEditPolicy extends AbstractEditPolicy {

    @Override
    public Command getCommand(Request request) {
        if (!RequestConstants.REQ_ADD.equals(request.getType())) {
            return null;
        }
        IGraphicalEditPart host = (IGraphicalEditPart) getHost();
        List<? extends EditPart> parts = ((ChangeBoundsRequest) request).getEditParts();
        return new ICommandProxy(new AbstractTransactionalCommand(host.getEditingDomain(), "Reparent", null) { //$NON-NLS-1$

            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
                    throws ExecutionException {
                EObject container = host.resolveSemanticElement();
                for (EditPart part : parts) {
                    View view = (View) part.getModel();
                    EditPart oldParent = part.getParent();
                    reparentElement(container, view.getElement());
                    reparentView(view, (View) host.getModel());
                    // GMF's parts follow their views' changes; here the two parents are refreshed.
                    oldParent.refresh();
                    host.refresh();
                }
                return CommandResult.newOKCommandResult(null);
            }
        });
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        return RequestConstants.REQ_ADD.equals(request.getType()) ? getHost() : null;
    }

    @SuppressWarnings("unchecked")
    private static void reparentElement(EObject container, EObject element) throws ExecutionException {
        for (EReference feature : container.eClass().getEAllContainments()) {
            if (feature.getEReferenceType().isSuperTypeOf(element.eClass())) {
                if (feature.isMany()) {
                    ((List<EObject>) container.eGet(feature)).add(element);
                } else {
                    container.eSet(feature, element);
                }
                return;
            }
        }
        throw new ExecutionException(container.eClass().getName() + " cannot hold " + element.eClass().getName()); //$NON-NLS-1$
    }

    protected void reparentView(View view, View newContainer) {
        newContainer.getChildren().add((Node) view);
    }
}
