// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.services.modelingassistant): the types
// a diagram offers around a part (popup bar) and for connections from or to it. This base offers none;
// a subclass names the types for its hosts.
package org.eclipse.gmf.runtime.diagram.ui.services.modelingassistant;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ModelingAssistantProvider {

    public List<IElementType> getTypesForPopupBar(IAdaptable host) {
        return Collections.emptyList();
    }

    public List<IElementType> getRelTypesOnSource(IAdaptable source) {
        return Collections.emptyList();
    }

    public List<IElementType> getRelTypesOnTarget(IAdaptable target) {
        return Collections.emptyList();
    }

    public List<IElementType> getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
        return Collections.emptyList();
    }

    public List<IElementType> getTypesForSource(IAdaptable target, IElementType relationshipType) {
        return Collections.emptyList();
    }

    public List<IElementType> getTypesForTarget(IAdaptable source, IElementType relationshipType) {
        return Collections.emptyList();
    }
}
