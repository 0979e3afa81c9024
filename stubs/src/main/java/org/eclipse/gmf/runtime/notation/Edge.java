// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): a link view from a source
// view to a target view.
package org.eclipse.gmf.runtime.notation;

public interface Edge extends View {

    View getSource();

    void setSource(View value);

    View getTarget();

    void setTarget(View value);
}
