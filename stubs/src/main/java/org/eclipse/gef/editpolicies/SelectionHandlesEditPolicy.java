// Stand-in for GEF (org.eclipse.gef.editpolicies): a policy that shows handles on a selected part.
package org.eclipse.gef.editpolicies;

import java.util.List;

public abstract class SelectionHandlesEditPolicy extends AbstractEditPolicy {

    protected abstract List<?> createSelectionHandles();
}
