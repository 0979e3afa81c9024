// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.core.providers): a provider of the views of
// a diagram kind; it provides a CreateViewForKindOperation when it makes such views.
package org.eclipse.gmf.runtime.diagram.core.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public interface IViewProvider extends IProvider {

    /** A node view, with the hint as its type, of the element the adapter gives, in the container view. */
    Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint);

    /** A link view, with the hint as its type, of the element the adapter gives (none for a reference link). */
    Edge createEdge(IAdaptable semanticAdapter, View source, View target, String semanticHint);
}
