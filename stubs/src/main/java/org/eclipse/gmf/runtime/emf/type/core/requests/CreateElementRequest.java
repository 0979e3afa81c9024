// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.requests): a request to create a
// model element of an element type in a container. Its containment feature is the first containment
// feature of the container that takes the type's EClass; the command keeps the new element here.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateElementRequest extends AbstractEditCommandRequest {

    private final EObject container;

    private final IElementType elementType;

    private EObject newElement;

    public CreateElementRequest(TransactionalEditingDomain editingDomain, EObject container,
            IElementType elementType) {
        super(editingDomain);
        this.container = container;
        this.elementType = elementType;
    }

    public EObject getContainer() {
        return container;
    }

    public IElementType getElementType() {
        return elementType;
    }

    /** The feature of the container that holds elements of the type, or null if none does. */
    public EReference getContainmentFeature() {
        EClass eClass = elementType.getEClass();
        if (container == null || eClass == null) {
            return null;
        }
        for (EReference feature : container.eClass().getEAllContainments()) {
            if (feature.getEReferenceType().isSuperTypeOf(eClass)) {
                return feature;
            }
        }
        return null;
    }

    /** The created element, once the command has run (null for a reference link). */
    public EObject getNewElement() {
        return newElement;
    }

    public void setNewElement(EObject newElement) {
        this.newElement = newElement;
    }
}
