// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the layout policy of
// GMF containers; see GEF's LayoutEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

public abstract class LayoutEditPolicy extends org.eclipse.gef.editpolicies.LayoutEditPolicy {
}
