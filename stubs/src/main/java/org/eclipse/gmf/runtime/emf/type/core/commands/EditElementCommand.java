// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.commands): a command that edits an
// element for a request, in the request's editing domain.
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public abstract class EditElementCommand extends AbstractTransactionalCommand {

    private final EObject elementToEdit;

    private final IEditCommandRequest request;

    protected EditElementCommand(String label, EObject elementToEdit, IEditCommandRequest request) {
        super(request.getEditingDomain(), label, null);
        this.elementToEdit = elementToEdit;
        this.request = request;
    }

    protected EObject getElementToEdit() {
        return elementToEdit;
    }

    protected IEditCommandRequest getRequest() {
        return request;
    }
}
