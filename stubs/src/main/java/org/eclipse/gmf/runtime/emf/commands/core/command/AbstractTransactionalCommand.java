// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.commands.core.command): a command that
// changes EMF objects of an editing domain. execute runs doExecuteWithResult while recording the
// changes in the domain's resource set (EMF ChangeRecorder): a failure rolls them back, undo and
// redo reverse them. Without a domain nothing is recorded and the command cannot be undone.
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

public abstract class AbstractTransactionalCommand extends AbstractOperation implements ICommand {

    private final TransactionalEditingDomain editingDomain;

    private CommandResult commandResult;

    private ChangeDescription changes;

    /**
     * affectedFiles names workspace files in Eclipse; there is no workspace here, so it is not kept. A
     * null label (e.g. of a request without one) is the empty label.
     */
    public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, List<?> affectedFiles) {
        super(label == null ? "" : label); //$NON-NLS-1$
        editingDomain = domain;
    }

    public TransactionalEditingDomain getEditingDomain() {
        return editingDomain;
    }

    @Override
    public CommandResult getCommandResult() {
        return commandResult;
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // No write transaction is opened, unlike GMF, so the changes are not validated and need no
        // transaction.
        ChangeRecorder recorder = editingDomain == null ? null : new ChangeRecorder(editingDomain.getResourceSet());
        try {
            commandResult = doExecuteWithResult(monitor, info);
        } catch (ExecutionException | RuntimeException e) {
            if (recorder != null) {
                endRecording(recorder).apply();
            }
            throw e;
        }
        changes = recorder == null ? null : endRecording(recorder);
        return commandResult == null ? Status.OK_STATUS : commandResult.getStatus();
    }

    private static ChangeDescription endRecording(ChangeRecorder recorder) {
        ChangeDescription description = recorder.endRecording();
        recorder.dispose();
        return description;
    }

    @Override
    public boolean canUndo() {
        return changes != null;
    }

    @Override
    public boolean canRedo() {
        return changes != null;
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
        // applyAndReverse leaves the description holding the way back, so redo reverses again.
        changes.applyAndReverse();
        return Status.OK_STATUS;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
        changes.applyAndReverse();
        return Status.OK_STATUS;
    }

    protected abstract CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException;
}
