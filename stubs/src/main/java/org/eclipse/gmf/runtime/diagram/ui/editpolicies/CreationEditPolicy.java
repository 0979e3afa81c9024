// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the policy of a container
// that takes the parts moved into it (RequestConstants.REQ_ADD): in one command of the host's editing
// domain, each part's element moves into the host's semantic element (the first containment feature
// that takes it; no command if it has none) and its view into the host's view (reparentView). A create request
// (CreateViewAndElementRequest, or CreateUnspecifiedTypeRequest for the first of its types that fits)
// gets the host's semantic command for a CreateElementRequest in the host's element and then the node
// view of the new element in the host's view, made by the ViewService; no command if either is missing.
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
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Turns add and create requests on a container part into one AbstractTransactionalCommand each, so
 * the element change and the view change are recorded and undone together. On create, the element
 * is made first because the view is then created for it.
 */
public class CreationEditPolicy extends AbstractEditPolicy {

    @Override
    public Command getCommand(Request request) {
        if (request instanceof CreateUnspecifiedTypeRequest) {
            // The host asks the user when several types fit; the stand-in takes the first.
            for (IElementType type : ((CreateUnspecifiedTypeRequest) request).getElementTypes()) {
                Command command = getCreateElementAndViewCommand(
                        ((CreateUnspecifiedTypeRequest) request).getRequestForType(type));
                if (command != null) {
                    return command;
                }
            }
            return null;
        }
        if (request instanceof CreateViewAndElementRequest) {
            return getCreateElementAndViewCommand((CreateViewAndElementRequest) request);
        }
        if (!RequestConstants.REQ_ADD.equals(request.getType())) {
            return null;
        }
        IGraphicalEditPart host = (IGraphicalEditPart) getHost();
        List<? extends EditPart> parts = ((ChangeBoundsRequest) request).getEditParts();
        EObject semantic = host.resolveSemanticElement();
        if (parts.stream().anyMatch(part -> semantic.eClass().getEAllContainments().stream().noneMatch(
                feature -> feature.getEReferenceType().isSuperTypeOf(((View) part.getModel()).getElement().eClass())))) {
            return null;
        }
        return new ICommandProxy(new AbstractTransactionalCommand(host.getEditingDomain(), "Reparent", null) { //$NON-NLS-1$

            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
                    throws ExecutionException {
                EObject container = host.resolveSemanticElement();
                for (EditPart part : parts) {
                    View view = (View) part.getModel();
                    reparentElement(container, view.getElement());
                    reparentView(view, (View) host.getModel());
                }
                return CommandResult.newOKCommandResult(null);
            }
        });
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        return RequestConstants.REQ_ADD.equals(request.getType()) || request instanceof CreateViewAndElementRequest
                || request instanceof CreateUnspecifiedTypeRequest ? getHost() : null;
    }

    private Command getCreateElementAndViewCommand(CreateViewAndElementRequest request) {
        IGraphicalEditPart host = (IGraphicalEditPart) getHost();
        IElementType type = request.getViewAndElementDescriptor().getCreateElementRequestAdapter()
                .getAdapter(IElementType.class);
        View containerView = (View) host.getModel();
        String semanticHint = type instanceof IHintedType ? ((IHintedType) type).getSemanticHint() : null;
        // This builds a new CreateElementRequest in the host's element instead of using the one
        // held by the request's CreateElementRequestAdapter, as GMF does, so that adapter never
        // receives the new element.
        CreateElementRequest createRequest = new CreateElementRequest(host.getEditingDomain(),
                host.resolveSemanticElement(), type);
        CreateElementRequestAdapter semanticAdapter = new CreateElementRequestAdapter(createRequest);
        if (!ViewService.getInstance().provides(Node.class, semanticAdapter, containerView, semanticHint)) {
            return null;
        }
        Command semanticCommand = host.getCommand(new EditCommandRequestWrapper(createRequest));
        if (semanticCommand == null || !semanticCommand.canExecute()) {
            return null;
        }
        return new ICommandProxy(new AbstractTransactionalCommand(host.getEditingDomain(), semanticCommand.getLabel(), null) {

            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
                    throws ExecutionException {
                semanticCommand.execute();
                return CommandResult.newOKCommandResult(
                        ViewService.getInstance().createNode(semanticAdapter, containerView, semanticHint));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void reparentElement(EObject container, EObject element) throws ExecutionException {
        // Moves the element through the first containment feature of the container's class that
        // accepts its class, single-valued features included. GMF instead asks the host's semantic
        // edit policy with a MoveRequest.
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
