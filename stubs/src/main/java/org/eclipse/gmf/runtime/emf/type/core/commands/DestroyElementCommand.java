// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.commands): destroys the element of a
// request: it leaves its container, and every reference to it (in its resource set) is removed.
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class DestroyElementCommand extends EditElementCommand {

    public DestroyElementCommand(DestroyElementRequest request) {
        super(request.getLabel(), request.getElementToDestroy(), request);
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        EcoreUtil.delete(getElementToEdit(), true);
        return CommandResult.newOKCommandResult(getElementToEdit());
    }
}
