// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.edithelper): an edit helper whose
// command is its "instead" command: by default a destroy request destroys the element, a create
// request creates the element in its container (a link, which needs its ends set, gets none), and
// other requests get none.
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public abstract class AbstractEditHelper implements IEditHelper {

    @Override
    public ICommand getEditCommand(IEditCommandRequest request) {
        // Only the instead command; unlike GMF, no before or after advice is added.
        return getInsteadCommand(request);
    }

    protected ICommand getInsteadCommand(IEditCommandRequest request) {
        if (request instanceof DestroyElementRequest) {
            return new DestroyElementCommand((DestroyElementRequest) request);
        }
        if (request instanceof CreateElementRequest && !(request instanceof CreateRelationshipRequest)) {
            return new CreateElementCommand((CreateElementRequest) request);
        }
        return null;
    }
}
