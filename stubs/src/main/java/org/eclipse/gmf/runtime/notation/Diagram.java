// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): the top view; it holds
// the edges of the diagram.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.EList;

public interface Diagram extends View {

    String getName();

    void setName(String value);

    EList<Edge> getEdges();
}
