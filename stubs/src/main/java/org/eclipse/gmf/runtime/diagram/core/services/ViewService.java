// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.core.services): makes views through the view
// providers. In Eclipse the plug-ins declare them in plugin.xml; here they are Java services
// (META-INF/services/org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider).
package org.eclipse.gmf.runtime.diagram.core.services;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateViewForKindOperation;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class ViewService {

    private static final ViewService INSTANCE = new ViewService();

    private final List<IViewProvider> providers = new ArrayList<IViewProvider>();

    private ViewService() {
        for (IViewProvider provider : ServiceLoader.load(IViewProvider.class)) {
            providers.add(provider);
        }
    }

    public static ViewService getInstance() {
        return INSTANCE;
    }

    /** Whether a provider makes a view of the kind (Node or Edge) with the hint in the container view. */
    public boolean provides(Class<?> viewKind, IAdaptable semanticAdapter, View containerView, String semanticHint) {
        return getProvider(new CreateViewForKindOperation(viewKind, semanticAdapter, containerView, semanticHint)) != null;
    }

    /** The node view the first provider that provides it makes, or null. */
    public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint) {
        IViewProvider provider = getProvider(
                new CreateViewForKindOperation(Node.class, semanticAdapter, containerView, semanticHint));
        return provider == null ? null : provider.createNode(semanticAdapter, containerView, semanticHint);
    }

    /** The link view (in the source's diagram) the first provider that provides it makes, or null. */
    public Edge createEdge(IAdaptable semanticAdapter, View source, View target, String semanticHint) {
        IViewProvider provider = getProvider(
                new CreateViewForKindOperation(Edge.class, semanticAdapter, source.getDiagram(), semanticHint));
        return provider == null ? null : provider.createEdge(semanticAdapter, source, target, semanticHint);
    }

    private IViewProvider getProvider(CreateViewForKindOperation operation) {
        // Providers are tried in ServiceLoader order, not by the priority GMF gives them.
        for (IViewProvider provider : providers) {
            if (provider.provides(operation)) {
                return provider;
            }
        }
        return null;
    }
}
