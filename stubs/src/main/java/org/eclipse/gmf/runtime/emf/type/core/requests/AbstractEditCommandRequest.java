// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.requests): the label, editing domain
// and parameters of an edit request.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public abstract class AbstractEditCommandRequest implements IEditCommandRequest {

    private final TransactionalEditingDomain editingDomain;

    private final Map<String, Object> parameters = new HashMap<String, Object>();

    private String label;

    protected AbstractEditCommandRequest(TransactionalEditingDomain editingDomain) {
        this.editingDomain = editingDomain;
    }

    @Override
    public TransactionalEditingDomain getEditingDomain() {
        return editingDomain;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Object getParameter(String name) {
        return parameters.get(name);
    }

    @Override
    public void setParameter(String name, Object value) {
        if (value == null) {
            parameters.remove(name);
        } else {
            parameters.put(name, value);
        }
    }
}
