// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): a node, compartment or
// label view.
package org.eclipse.gmf.runtime.notation;

public interface Node extends View {
}
