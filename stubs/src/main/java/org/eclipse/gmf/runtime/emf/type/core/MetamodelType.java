// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core): an element type with an id,
// display name and EClass (in Eclipse the types come from plugin.xml; here code makes them).
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;

public class MetamodelType implements IElementType {

    private final String id;

    private final String displayName;

    private final EClass eClass;

    public MetamodelType(String id, String displayName, EClass eClass) {
        this.id = id;
        this.displayName = displayName;
        this.eClass = eClass;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public EClass getEClass() {
        return eClass;
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        return adapter.isInstance(this) ? adapter.cast(this) : null;
    }

    @Override
    public String toString() {
        return id;
    }
}
