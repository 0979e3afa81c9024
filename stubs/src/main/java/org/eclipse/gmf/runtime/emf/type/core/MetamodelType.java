// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core): an element type with an id,
// display name, EClass, edit helper and semantic hint (in Eclipse the types come from plugin.xml, as
// hinted types; here code makes them).
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class MetamodelType implements IHintedType {

    private final String id;

    /**
     * The name is stored but never returned; GMF's type gives it through getDisplayName.
     */
    private final String displayName;

    private final EClass eClass;

    private final IEditHelper editHelper;

    private final String semanticHint;

    /** eClass is null for a reference link, editHelper null for a type without one. */
    public MetamodelType(String id, String displayName, EClass eClass, IEditHelper editHelper, String semanticHint) {
        this.id = id;
        this.displayName = displayName;
        this.eClass = eClass;
        this.editHelper = editHelper;
        this.semanticHint = semanticHint;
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
    public String getSemanticHint() {
        return semanticHint;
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
