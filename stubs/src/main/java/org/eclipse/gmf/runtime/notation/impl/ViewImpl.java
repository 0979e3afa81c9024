// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): see NotationPackage.
package org.eclipse.gmf.runtime.notation.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Stores only the type, element, children and the two edge-end lists of a view, whereas GMF's
 * ViewImpl also holds visibility, mutability, styles and separate persisted and transient
 * children, and its toString lists visible and mutable beside type.
 */
public abstract class ViewImpl extends EModelElementImpl implements View {

    protected static final String TYPE_EDEFAULT = null;

    protected String type = TYPE_EDEFAULT;

    protected EObject element;

    protected boolean elementESet;

    protected EList<Node> children;

    protected EList<Edge> sourceEdges;

    protected EList<Edge> targetEdges;

    protected ViewImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return NotationPackage.Literals.VIEW;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String newType) {
        String oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, NotationPackage.VIEW__TYPE, oldType, type));
    }

    /**
     * When element was never set this returns null, whereas GMF's View returns the element of its
     * containing view in that case, so child views here do not inherit their parent's semantic
     * element.
     */
    @Override
    public EObject getElement() {
        if (element != null && element.eIsProxy()) {
            InternalEObject oldElement = (InternalEObject) element;
            element = eResolveProxy(oldElement);
            if (element != oldElement) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, NotationPackage.VIEW__ELEMENT,
                            oldElement, element));
            }
        }
        return element;
    }

    public EObject basicGetElement() {
        return element;
    }

    @Override
    public void setElement(EObject newElement) {
        EObject oldElement = element;
        element = newElement;
        boolean oldElementESet = elementESet;
        elementESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, NotationPackage.VIEW__ELEMENT, oldElement,
                    element, !oldElementESet));
    }

    @Override
    public void unsetElement() {
        EObject oldElement = element;
        boolean oldElementESet = elementESet;
        element = null;
        elementESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, NotationPackage.VIEW__ELEMENT, oldElement,
                    null, oldElementESet));
    }

    @Override
    public boolean isSetElement() {
        return elementESet;
    }

    @Override
    public EList<Node> getChildren() {
        if (children == null) {
            children = new EObjectContainmentEList<Node>(Node.class, this, NotationPackage.VIEW__CHILDREN);
        }
        return children;
    }

    @Override
    public EList<Edge> getSourceEdges() {
        if (sourceEdges == null) {
            sourceEdges = new EObjectWithInverseResolvingEList<Edge>(Edge.class, this,
                    NotationPackage.VIEW__SOURCE_EDGES, NotationPackage.EDGE__SOURCE);
        }
        return sourceEdges;
    }

    @Override
    public EList<Edge> getTargetEdges() {
        if (targetEdges == null) {
            targetEdges = new EObjectWithInverseResolvingEList<Edge>(Edge.class, this,
                    NotationPackage.VIEW__TARGET_EDGES, NotationPackage.EDGE__TARGET);
        }
        return targetEdges;
    }

    @Override
    public Diagram getDiagram() {
        for (EObject view = this; view != null; view = view.eContainer()) {
            if (view instanceof Diagram) {
                return (Diagram) view;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case NotationPackage.VIEW__SOURCE_EDGES:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getSourceEdges()).basicAdd(otherEnd, msgs);
        case NotationPackage.VIEW__TARGET_EDGES:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getTargetEdges()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case NotationPackage.VIEW__CHILDREN:
            return ((InternalEList<?>) getChildren()).basicRemove(otherEnd, msgs);
        case NotationPackage.VIEW__SOURCE_EDGES:
            return ((InternalEList<?>) getSourceEdges()).basicRemove(otherEnd, msgs);
        case NotationPackage.VIEW__TARGET_EDGES:
            return ((InternalEList<?>) getTargetEdges()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case NotationPackage.VIEW__TYPE:
            return getType();
        case NotationPackage.VIEW__ELEMENT:
            if (resolve)
                return getElement();
            return basicGetElement();
        case NotationPackage.VIEW__CHILDREN:
            return getChildren();
        case NotationPackage.VIEW__SOURCE_EDGES:
            return getSourceEdges();
        case NotationPackage.VIEW__TARGET_EDGES:
            return getTargetEdges();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case NotationPackage.VIEW__TYPE:
            setType((String) newValue);
            return;
        case NotationPackage.VIEW__ELEMENT:
            setElement((EObject) newValue);
            return;
        case NotationPackage.VIEW__CHILDREN:
            getChildren().clear();
            getChildren().addAll((Collection<? extends Node>) newValue);
            return;
        case NotationPackage.VIEW__SOURCE_EDGES:
            getSourceEdges().clear();
            getSourceEdges().addAll((Collection<? extends Edge>) newValue);
            return;
        case NotationPackage.VIEW__TARGET_EDGES:
            getTargetEdges().clear();
            getTargetEdges().addAll((Collection<? extends Edge>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case NotationPackage.VIEW__TYPE:
            setType(TYPE_EDEFAULT);
            return;
        case NotationPackage.VIEW__ELEMENT:
            unsetElement();
            return;
        case NotationPackage.VIEW__CHILDREN:
            getChildren().clear();
            return;
        case NotationPackage.VIEW__SOURCE_EDGES:
            getSourceEdges().clear();
            return;
        case NotationPackage.VIEW__TARGET_EDGES:
            getTargetEdges().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case NotationPackage.VIEW__TYPE:
            return type != null;
        case NotationPackage.VIEW__ELEMENT:
            return isSetElement();
        case NotationPackage.VIEW__CHILDREN:
            return children != null && !children.isEmpty();
        case NotationPackage.VIEW__SOURCE_EDGES:
            return sourceEdges != null && !sourceEdges.isEmpty();
        case NotationPackage.VIEW__TARGET_EDGES:
            return targetEdges != null && !targetEdges.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();
        return super.toString() + " (type: " + type + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
