// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core): an element type with an id,
// display name, EClass and edit helper (in Eclipse the types come from plugin.xml; here code makes them).
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class MetamodelType implements IElementType {

    private final String id;

    private final String displayName;

    private final EClass eClass;

    private final IEditHelper editHelper;

    /** eClass is null for a reference link, editHelper null for a type without one. */
    public MetamodelType(String id, String displayName, EClass eClass, IEditHelper editHelper) {
        this.id = id;
        this.displayName = displayName;
        this.eClass = eClass;
        this.editHelper = editHelper;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public EClass getEClass() {
        return eClass;
    }

    @Override
    public ICommand getEditCommand(IEditCommandRequest request) {
        return editHelper == null ? null : editHelper.getEditCommand(request);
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
