// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.requests): a request to create a link
// of an element type from a source to a target element; the target is null while the link is only
// started. Which element holds the link is for the link's command to find.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateRelationshipRequest extends CreateElementRequest {

    private final EObject source;

    private final EObject target;

    public CreateRelationshipRequest(TransactionalEditingDomain editingDomain, EObject source, EObject target,
            IElementType elementType) {
        super(editingDomain, null, elementType);
        this.source = source;
        this.target = target;
    }

    public EObject getSource() {
        return source;
    }

    public EObject getTarget() {
        return target;
    }
}
