// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.commands): creates an element of the
// request's element type (its EClass) in the request's container, in the request's containment
// feature. It cannot execute without such a feature, or when a single-valued one is already set.
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class CreateElementCommand extends EditElementCommand {

    public CreateElementCommand(CreateElementRequest request) {
        super(request.getLabel(), request.getContainer(), request);
    }

    @Override
    public boolean canExecute() {
        EReference feature = ((CreateElementRequest) getRequest()).getContainmentFeature();
        return feature != null && (feature.isMany() || getElementToEdit().eGet(feature) == null);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        if (!canExecute()) {
            throw new ExecutionException("Cannot create the element"); //$NON-NLS-1$
        }
        CreateElementRequest request = (CreateElementRequest) getRequest();
        EReference feature = request.getContainmentFeature();
        EObject newElement = EcoreUtil.create(request.getElementType().getEClass());
        if (feature.isMany()) {
            ((List<EObject>) getElementToEdit().eGet(feature)).add(newElement);
        } else {
            getElementToEdit().eSet(feature, newElement);
        }
        request.setNewElement(newElement);
        return CommandResult.newOKCommandResult(newElement);
    }
}
