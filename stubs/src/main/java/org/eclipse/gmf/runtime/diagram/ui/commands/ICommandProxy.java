// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.commands): a GEF command that runs a
// GMF command. A failing GMF command throws IllegalStateException with the ExecutionException.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/**
 * Each GEF call passes straight to the wrapped GMF command with a new NullProgressMonitor and no
 * info. GMF's own proxy logs an ExecutionException instead of throwing it.
 */
public class ICommandProxy extends Command {

    private final ICommand command;

    public ICommandProxy(ICommand command) {
        super(command.getLabel());
        this.command = command;
    }

    public ICommand getICommand() {
        return command;
    }

    @Override
    public boolean canExecute() {
        return command.canExecute();
    }

    @Override
    public boolean canUndo() {
        return command.canUndo();
    }

    @Override
    public void execute() {
        try {
            command.execute(new NullProgressMonitor(), null);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void undo() {
        try {
            command.undo(new NullProgressMonitor(), null);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void redo() {
        try {
            command.redo(new NullProgressMonitor(), null);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }
}
