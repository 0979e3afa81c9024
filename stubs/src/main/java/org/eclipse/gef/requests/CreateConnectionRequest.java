// Stand-in for GEF (org.eclipse.gef.requests): a request to create a connection. The tool sends it as
// RequestConstants.REQ_CONNECTION_START to the source part, keeps the source part's command as the
// start command, and then sends it as REQ_CONNECTION_END to the target part.
package org.eclipse.gef.requests;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;

public class CreateConnectionRequest extends CreateRequest {

    private EditPart sourceEditPart;

    private EditPart targetEditPart;

    private Command startCommand;

    public CreateConnectionRequest() {
        super(RequestConstants.REQ_CONNECTION_START);
    }

    public EditPart getSourceEditPart() {
        return sourceEditPart;
    }

    public void setSourceEditPart(EditPart sourceEditPart) {
        this.sourceEditPart = sourceEditPart;
    }

    public EditPart getTargetEditPart() {
        return targetEditPart;
    }

    public void setTargetEditPart(EditPart targetEditPart) {
        this.targetEditPart = targetEditPart;
    }

    /** The source part's command for the start request, or null if the connection cannot start there. */
    public Command getStartCommand() {
        return startCommand;
    }

    public void setStartCommand(Command startCommand) {
        this.startCommand = startCommand;
    }
}
