// Stand-in for GEF (org.eclipse.gef.editpolicies): a selected part can be moved, not resized.
package org.eclipse.gef.editpolicies;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.MoveHandle;

public class NonResizableEditPolicy extends SelectionHandlesEditPolicy {

    @Override
    protected List<?> createSelectionHandles() {
        return Collections.singletonList(new MoveHandle((GraphicalEditPart) getHost()));
    }
}
