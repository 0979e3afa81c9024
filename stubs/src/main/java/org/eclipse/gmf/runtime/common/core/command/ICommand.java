// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.core.command): an undoable operation that
// gives a CommandResult once executed.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

public interface ICommand extends IUndoableOperation {

    /** The result of the last execution, or null before it. */
    CommandResult getCommandResult();
}
