// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the policy that keeps
// the host's child views in step with the semantic model; it does so each time it is activated (the
// host's addNotify). What "in step" means is the subclass's refreshSemantic.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public abstract class CanonicalEditPolicy extends AbstractEditPolicy {

    @Override
    public void activate() {
        // Unlike GMF, later semantic changes are not followed.
        refreshSemantic();
    }

    /** Brings the host's child views in step with the semantic model now. */
    public void refresh() {
        refreshSemantic();
    }

    protected abstract void refreshSemantic();
}
