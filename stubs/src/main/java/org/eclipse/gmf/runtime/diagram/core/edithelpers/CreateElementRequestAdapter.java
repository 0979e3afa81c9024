// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.core.edithelpers): tells the element type
// a creation request is for.
package org.eclipse.gmf.runtime.diagram.core.edithelpers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateElementRequestAdapter implements IAdaptable {

    private final IElementType elementType;

    public CreateElementRequestAdapter(IElementType elementType) {
        this.elementType = elementType;
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        return adapter.isInstance(elementType) ? adapter.cast(elementType) : null;
    }
}
