// Stand-in for GEF (org.eclipse.gef): a piece of editing behaviour installed on an edit part under
// a role.
package org.eclipse.gef;

import org.eclipse.gef.commands.Command;

public interface EditPolicy {

    String LAYOUT_ROLE = "LayoutEditPolicy"; //$NON-NLS-1$

    String PRIMARY_DRAG_ROLE = "PrimaryDrag Policy"; //$NON-NLS-1$

    String GRAPHICAL_NODE_ROLE = "GraphicalNodeEditPolicy"; //$NON-NLS-1$

    EditPart getHost();

    void setHost(EditPart host);

    /** Called when the host is added to its viewer or refreshed (EditPart.addNotify). */
    void activate();

    Command getCommand(Request request);

    EditPart getTargetEditPart(Request request);
}
