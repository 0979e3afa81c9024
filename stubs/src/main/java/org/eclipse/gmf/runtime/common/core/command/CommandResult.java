// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.core.command): the status and return
// value of an executed command.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CommandResult {

    private final IStatus status;

    private final Object returnValue;

    public CommandResult(IStatus status, Object returnValue) {
        this.status = status;
        this.returnValue = returnValue;
    }

    public static CommandResult newOKCommandResult(Object returnValue) {
        return new CommandResult(Status.OK_STATUS, returnValue);
    }

    public IStatus getStatus() {
        return status;
    }

    public Object getReturnValue() {
        return returnValue;
    }
}
