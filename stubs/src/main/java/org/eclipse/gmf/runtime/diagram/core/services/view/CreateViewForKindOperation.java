// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.core.services.view): the question to a view
// provider whether it makes a view of a kind (Node or Edge) with a semantic hint in a container view,
// for what the semantic adapter gives (an element type before the element exists).
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.notation.View;

public class CreateViewForKindOperation implements IOperation {

    private final Class<?> viewKind;

    private final IAdaptable semanticAdapter;

    private final View containerView;

    private final String semanticHint;

    public CreateViewForKindOperation(Class<?> viewKind, IAdaptable semanticAdapter, View containerView,
            String semanticHint) {
        this.viewKind = viewKind;
        this.semanticAdapter = semanticAdapter;
        this.containerView = containerView;
        this.semanticHint = semanticHint;
    }

    public Class<?> getViewKind() {
        return viewKind;
    }

    public IAdaptable getSemanticAdapter() {
        return semanticAdapter;
    }

    public View getContainerView() {
        return containerView;
    }

    public String getSemanticHint() {
        return semanticHint;
    }

    /** The operation is only asked about (IProvider.provides); running it gives nothing. */
    @Override
    public Object execute(IProvider provider) {
        return null;
    }
}
