// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): see Diagram.
package org.eclipse.gmf.runtime.notation.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class DiagramImpl extends ViewImpl implements Diagram {

    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    protected EList<Edge> edges;

    protected DiagramImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return NotationPackage.Literals.DIAGRAM;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, NotationPackage.DIAGRAM__NAME, oldName, name));
    }

    /**
     * GMF splits a diagram's edges into persisted and transient edges and returns both here; this
     * stub keeps one plain containment list, so every edge added here is contained by the diagram.
     */
    @Override
    public EList<Edge> getEdges() {
        if (edges == null) {
            edges = new EObjectContainmentEList<Edge>(Edge.class, this, NotationPackage.DIAGRAM__EDGES);
        }
        return edges;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case NotationPackage.DIAGRAM__EDGES:
            return ((InternalEList<?>) getEdges()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case NotationPackage.DIAGRAM__NAME:
            return getName();
        case NotationPackage.DIAGRAM__EDGES:
            return getEdges();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case NotationPackage.DIAGRAM__NAME:
            setName((String) newValue);
            return;
        case NotationPackage.DIAGRAM__EDGES:
            getEdges().clear();
            getEdges().addAll((Collection<? extends Edge>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case NotationPackage.DIAGRAM__NAME:
            setName(NAME_EDEFAULT);
            return;
        case NotationPackage.DIAGRAM__EDGES:
            getEdges().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case NotationPackage.DIAGRAM__NAME:
            return name != null;
        case NotationPackage.DIAGRAM__EDGES:
            return edges != null && !edges.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();
        return super.toString() + " (name: " + name + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
