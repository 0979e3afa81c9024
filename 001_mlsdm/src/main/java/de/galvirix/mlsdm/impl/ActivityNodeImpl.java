/*
 * Implements the state every activity node shares in an EMF model: a contained list of
 * annotations, lists of outgoing and incoming edges, and an optional owning container. Each edge
 * list is kept in step with the opposite reference on each edge. Each reference has an integer
 * feature ID (1 annotations, 2 outgoing, 3 incoming, 4 container). The reflective eGet, eSet,
 * eUnset and eIsSet switches and the inverse add and remove hooks dispatch on these IDs and pass
 * any other ID to the superclass. Lists are created on first access, so a null field means the
 * list was never touched.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.MlsdmPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Abstract, so only a concrete node kind such as ExpressionActivityNodeImpl exists at runtime;
 * that subclass continues the feature numbering at 5.
 */
public abstract class ActivityNodeImpl extends MLElementWithUUIDImpl implements ActivityNode {
    /**
     * Owned annotations; null until getAnnotations first creates the list.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * Edges leaving this node; every change also updates feature 2 on the affected edge, so both
     * ends agree.
     */
    protected EList<ActivityEdge> outgoingEdges;

    /**
     * Edges entering this node; every change also updates feature 3 on the affected edge.
     */
    protected EList<ActivityEdge> incomingEdges;

    protected ActivityNodeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlsdmPackage.Literals.ACTIVITY_NODE;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public EList<ActivityEdge> getOutgoingEdges() {
        if (outgoingEdges == null)
            outgoingEdges = new EObjectWithInverseEList<ActivityEdge>(ActivityEdge.class, this, 2, 2);
        return outgoingEdges;
    }

    @Override
    public EList<ActivityEdge> getIncomingEdges() {
        if (incomingEdges == null)
            incomingEdges = new EObjectWithInverseEList<ActivityEdge>(ActivityEdge.class, this, 3, 3);
        return incomingEdges;
    }

    @Override
    public ActivityNodeContainer getActivityNodeContainer() {
        // Only containment through this node's feature 4 counts; held by any other containment,
        // the node reports no ActivityNodeContainer.
        if (eContainerFeatureID() != 4)
            return null;
        return (ActivityNodeContainer) eInternalContainer();
    }

    public NotificationChain basicSetActivityNodeContainer(ActivityNodeContainer newActivityNodeContainer, NotificationChain msgs) {
        // Only rewires the container pointer and queues a notification into msgs. The container's
        // own list must already be updated, as setActivityNodeContainer and eInverseAdd case 4
        // ensure.
        return eBasicSetContainer((InternalEObject) newActivityNodeContainer, 4, msgs);
    }

    @Override
    public void setActivityNodeContainer(ActivityNodeContainer newActivityNodeContainer) {
        // A full move happens when the container really changes, or when the same object holds
        // this node through another feature. Setting the current container again only sends a SET
        // notification whose old and new values are equal.
        if (newActivityNodeContainer != eInternalContainer() || (eContainerFeatureID() != 4 && newActivityNodeContainer != null)) {
            // Rejects a new container that lies inside this node's own containment tree, which
            // would form a cycle.
            if (EcoreUtil.isAncestor(this, newActivityNodeContainer))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // Leaves the old container first, so its list no longer holds this node.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newActivityNodeContainer != null)
                msgs = ((InternalEObject) newActivityNodeContainer).eInverseAdd(this, 1, ActivityNodeContainer.class, msgs);
            msgs = basicSetActivityNodeContainer(newActivityNodeContainer, msgs);
            // The queued notifications go out together, once both ends are consistent.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newActivityNodeContainer, newActivityNodeContainer));
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called by the opposite end after it has recorded this node. basicAdd updates only the
        // local side, so the change is not echoed back.
        switch (featureID) {
        case 1:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        case 2:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getOutgoingEdges()).basicAdd(otherEnd, msgs);
        case 3:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getIncomingEdges()).basicAdd(otherEnd, msgs);
        case 4:
            // A node has one container, so joining a new one first leaves the old one.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return basicSetActivityNodeContainer((ActivityNodeContainer) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Mirror of eInverseAdd: the opposite end already dropped this node, so only the local
        // list entry or container pointer is cleared.
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 2:
            return ((InternalEList<?>) getOutgoingEdges()).basicRemove(otherEnd, msgs);
        case 3:
            return ((InternalEList<?>) getIncomingEdges()).basicRemove(otherEnd, msgs);
        case 4:
            return basicSetActivityNodeContainer(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case 4:
            // Detaching asks the container to drop this node from its feature 1 list.
            return eInternalContainer().eInverseRemove(this, 1, ActivityNodeContainer.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getAnnotations();
        case 2:
            return getOutgoingEdges();
        case 3:
            return getIncomingEdges();
        case 4:
            return getActivityNodeContainer();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            // Reflective set replaces the whole list; each removal and addition goes through the
            // inverse lists, so edge and annotation back-references follow.
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
            return;
        case 2:
            getOutgoingEdges().clear();
            getOutgoingEdges().addAll((Collection<? extends ActivityEdge>) newValue);
            return;
        case 3:
            getIncomingEdges().clear();
            getIncomingEdges().addAll((Collection<? extends ActivityEdge>) newValue);
            return;
        case 4:
            setActivityNodeContainer((ActivityNodeContainer) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            return;
        case 2:
            getOutgoingEdges().clear();
            return;
        case 3:
            getIncomingEdges().clear();
            return;
        case 4:
            setActivityNodeContainer((ActivityNodeContainer) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            // An empty list and a list that was never created both count as unset.
            return annotations != null && !annotations.isEmpty();
        case 2:
            return outgoingEdges != null && !outgoingEdges.isEmpty();
        case 3:
            return incomingEdges != null && !incomingEdges.isEmpty();
        case 4:
            return getActivityNodeContainer() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement.
        if (baseClass == MLAnnotatedElement.class) {
            // Feature 1 (annotations) is feature 0 of MLAnnotatedElement; every other ID maps to
            // -1, meaning it has no counterpart there.
            switch (derivedFeatureID) {
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Reverse of the mapping above: MLAnnotatedElement feature 0 resolves to this class's
        // feature 1.
        if (baseClass == MLAnnotatedElement.class) {
            switch (baseFeatureID) {
            case 0:
                return 1;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }
}
