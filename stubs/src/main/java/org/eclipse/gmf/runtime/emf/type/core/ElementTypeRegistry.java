// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core): the element types by id.
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.HashMap;
import java.util.Map;

public class ElementTypeRegistry {

    private static final ElementTypeRegistry INSTANCE = new ElementTypeRegistry();

    private final Map<String, IElementType> types = new HashMap<String, IElementType>();

    private ElementTypeRegistry() {
    }

    public static ElementTypeRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the type under its id; false (and nothing changes) if the id is taken. */
    public synchronized boolean register(IElementType type) {
        return types.putIfAbsent(type.getId(), type) == null;
    }
}
