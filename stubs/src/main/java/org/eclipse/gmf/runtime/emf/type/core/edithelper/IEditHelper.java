// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.edithelper): gives the command that
// edits elements of an element type for a request.
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public interface IEditHelper {

    /** The command for the request, or null if the helper has none. */
    ICommand getEditCommand(IEditCommandRequest request);
}
