// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the policy of a part that
// links start from or end at. For a CreateUnspecifiedTypeConnectionRequest it asks the semantic edit
// policies, through a CreateRelationshipRequest per element type: on connection start the host's (the
// source's), with no target; on connection end the source's again and the host's (the target's),
// with both ends. The end command runs the first type's semantic command that both allow and then
// makes the link view from the source's view to the host's view through the ViewService; no command
// if no type is allowed and has a view.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class GraphicalNodeEditPolicy extends AbstractEditPolicy {

    @Override
    public Command getCommand(Request request) {
        // GMF also answers plain connection and reconnect requests; this stub gives null for all
        // but these.
        if (!(request instanceof CreateUnspecifiedTypeConnectionRequest)) {
            return null;
        }
        CreateUnspecifiedTypeConnectionRequest connection = (CreateUnspecifiedTypeConnectionRequest) request;
        if (RequestConstants.REQ_CONNECTION_START.equals(request.getType())) {
            for (IElementType type : connection.getElementTypes()) {
                Command command = getStartCommand(getHost(), type);
                if (command != null) {
                    return command;
                }
            }
            return null;
        }
        if (!RequestConstants.REQ_CONNECTION_END.equals(request.getType()) || connection.getStartCommand() == null) {
            return null;
        }
        IGraphicalEditPart source = (IGraphicalEditPart) connection.getSourceEditPart();
        for (IElementType type : connection.getElementTypes()) {
            Command command = getConnectionCompleteCommand(source, type);
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        return request instanceof CreateUnspecifiedTypeConnectionRequest ? getHost() : null;
    }

    private Command getConnectionCompleteCommand(IGraphicalEditPart source, IElementType type) {
        IGraphicalEditPart host = (IGraphicalEditPart) getHost();
        if (getStartCommand(source, type) == null) {
            return null;
        }
        CreateRelationshipRequest createRequest = new CreateRelationshipRequest(host.getEditingDomain(),
                source.resolveSemanticElement(), host.resolveSemanticElement(), type);
        Command semanticCommand = getSemanticCommand(host, createRequest);
        View sourceView = (View) source.getModel();
        View targetView = (View) host.getModel();
        String semanticHint = type instanceof IHintedType ? ((IHintedType) type).getSemanticHint() : null;
        CreateElementRequestAdapter semanticAdapter = new CreateElementRequestAdapter(createRequest);
        if (semanticCommand == null
                || !ViewService.getInstance().provides(Edge.class, semanticAdapter, sourceView.getDiagram(), semanticHint)) {
            return null;
        }
        return new ICommandProxy(new AbstractTransactionalCommand(host.getEditingDomain(), semanticCommand.getLabel(), null) {

            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
                    throws ExecutionException {
                semanticCommand.execute();
                return CommandResult.newOKCommandResult(
                        ViewService.getInstance().createEdge(semanticAdapter, sourceView, targetView, semanticHint));
            }
        });
    }

    /** The source part's semantic command for a link of the type from its element (no target yet). */
    private static Command getStartCommand(EditPart source, IElementType type) {
        IGraphicalEditPart part = (IGraphicalEditPart) source;
        return getSemanticCommand(part, new CreateRelationshipRequest(part.getEditingDomain(),
                part.resolveSemanticElement(), null, type));
    }

    /** The part's semantic command for the request, or null if it has none or it cannot execute. */
    private static Command getSemanticCommand(EditPart part, CreateRelationshipRequest request) {
        Command command = part.getCommand(new EditCommandRequestWrapper(request));
        return command != null && command.canExecute() ? command : null;
    }
}
