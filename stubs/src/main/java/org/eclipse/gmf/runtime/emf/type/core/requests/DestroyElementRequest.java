// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.requests): a request to destroy a
// model element.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class DestroyElementRequest extends AbstractEditCommandRequest {

    private final EObject elementToDestroy;

    public DestroyElementRequest(TransactionalEditingDomain editingDomain, EObject elementToDestroy) {
        super(editingDomain);
        this.elementToDestroy = elementToDestroy;
    }

    public EObject getElementToDestroy() {
        return elementToDestroy;
    }
}
