// Stand-in for GEF (org.eclipse.gef): an edit part keeps its model, parent, children and edit
// policies (by role). addNotify registers it in its viewer and refreshes it: its visuals and its
// children are brought in step with the model, missing children made by the viewer's EditPartFactory.
package org.eclipse.gef;

import java.util.List;

import org.eclipse.gef.commands.Command;

public interface EditPart {

    Object getModel();

    EditPart getParent();

    void setParent(EditPart parent);

    List<EditPart> getChildren();

    /** The viewer of the part's root, or null while the part is in none. */
    EditPartViewer getViewer();

    EditPolicy getEditPolicy(Object role);

    /** Installs the policy under the role, replacing the one there; null removes it. */
    void installEditPolicy(Object role, EditPolicy editPolicy);

    /** The first command that one of the edit policies (in installation order) gives, or null. */
    Command getCommand(Request request);

    /** The first target that one of the edit policies (in installation order) names, or null. */
    EditPart getTargetEditPart(Request request);

    /** Brings the part's visuals and children in step with its model. */
    void refresh();

    void addNotify();

    void removeNotify();
}
