// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): see NotationPackage.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;

public interface View extends EModelElement {

    /** The semantic hint, e.g. a visual ID as a decimal string. */
    String getType();

    void setType(String value);

    EObject getElement();

    void setElement(EObject value);

    void unsetElement();

    boolean isSetElement();

    EList<Node> getChildren();

    EList<Edge> getSourceEdges();

    EList<Edge> getTargetEdges();

    /** The diagram this view is in (the view itself if it is one), or null. */
    Diagram getDiagram();
}
