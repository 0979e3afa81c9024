// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.edithelper): an edit helper whose
// command is its "instead" command: by default a destroy request destroys the element, and other
// requests get none.
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public abstract class AbstractEditHelper implements IEditHelper {

    @Override
    public ICommand getEditCommand(IEditCommandRequest request) {
        return getInsteadCommand(request);
    }

    protected ICommand getInsteadCommand(IEditCommandRequest request) {
        if (request instanceof DestroyElementRequest) {
            return new DestroyElementCommand((DestroyElementRequest) request);
        }
        return null;
    }
}
