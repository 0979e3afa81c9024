// Stand-in for GEF (org.eclipse.gef.commands): an undoable change; this base changes nothing.
package org.eclipse.gef.commands;

public class Command {

    private final String label;

    public Command() {
        this(null);
    }

    public Command(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean canExecute() {
        return true;
    }

    public boolean canUndo() {
        return true;
    }

    public void execute() {
    }

    public void undo() {
    }

    public void redo() {
        execute();
    }
}
