// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): see Edge. Setting an end
// also updates the end view's source or target edges.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Unlike GMF's EdgeImpl, this stub has no bendpoints and no source or target anchor; it keeps only
 * the two end views.
 */
public class EdgeImpl extends ViewImpl implements Edge {

    protected View source;

    protected View target;

    protected EdgeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return NotationPackage.Literals.EDGE;
    }

    @Override
    public View getSource() {
        if (source != null && source.eIsProxy()) {
            InternalEObject oldSource = (InternalEObject) source;
            source = (View) eResolveProxy(oldSource);
            if (source != oldSource) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, NotationPackage.EDGE__SOURCE, oldSource,
                            source));
            }
        }
        return source;
    }

    public View basicGetSource() {
        return source;
    }

    public NotificationChain basicSetSource(View newSource, NotificationChain msgs) {
        View oldSource = source;
        source = newSource;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    NotationPackage.EDGE__SOURCE, oldSource, newSource);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setSource(View newSource) {
        if (newSource != source) {
            NotificationChain msgs = null;
            if (source != null)
                msgs = ((InternalEObject) source).eInverseRemove(this, NotationPackage.VIEW__SOURCE_EDGES, View.class,
                        msgs);
            if (newSource != null)
                msgs = ((InternalEObject) newSource).eInverseAdd(this, NotationPackage.VIEW__SOURCE_EDGES, View.class,
                        msgs);
            msgs = basicSetSource(newSource, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, NotationPackage.EDGE__SOURCE, newSource, newSource));
    }

    @Override
    public View getTarget() {
        if (target != null && target.eIsProxy()) {
            InternalEObject oldTarget = (InternalEObject) target;
            target = (View) eResolveProxy(oldTarget);
            if (target != oldTarget) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, NotationPackage.EDGE__TARGET, oldTarget,
                            target));
            }
        }
        return target;
    }

    public View basicGetTarget() {
        return target;
    }

    public NotificationChain basicSetTarget(View newTarget, NotificationChain msgs) {
        View oldTarget = target;
        target = newTarget;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    NotationPackage.EDGE__TARGET, oldTarget, newTarget);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setTarget(View newTarget) {
        if (newTarget != target) {
            NotificationChain msgs = null;
            if (target != null)
                msgs = ((InternalEObject) target).eInverseRemove(this, NotationPackage.VIEW__TARGET_EDGES, View.class,
                        msgs);
            if (newTarget != null)
                msgs = ((InternalEObject) newTarget).eInverseAdd(this, NotationPackage.VIEW__TARGET_EDGES, View.class,
                        msgs);
            msgs = basicSetTarget(newTarget, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, NotationPackage.EDGE__TARGET, newTarget, newTarget));
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case NotationPackage.EDGE__SOURCE:
            if (source != null)
                msgs = ((InternalEObject) source).eInverseRemove(this, NotationPackage.VIEW__SOURCE_EDGES, View.class,
                        msgs);
            return basicSetSource((View) otherEnd, msgs);
        case NotationPackage.EDGE__TARGET:
            if (target != null)
                msgs = ((InternalEObject) target).eInverseRemove(this, NotationPackage.VIEW__TARGET_EDGES, View.class,
                        msgs);
            return basicSetTarget((View) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case NotationPackage.EDGE__SOURCE:
            return basicSetSource(null, msgs);
        case NotationPackage.EDGE__TARGET:
            return basicSetTarget(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case NotationPackage.EDGE__SOURCE:
            if (resolve)
                return getSource();
            return basicGetSource();
        case NotationPackage.EDGE__TARGET:
            if (resolve)
                return getTarget();
            return basicGetTarget();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case NotationPackage.EDGE__SOURCE:
            setSource((View) newValue);
            return;
        case NotationPackage.EDGE__TARGET:
            setTarget((View) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case NotationPackage.EDGE__SOURCE:
            setSource(null);
            return;
        case NotationPackage.EDGE__TARGET:
            setTarget(null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case NotationPackage.EDGE__SOURCE:
            return source != null;
        case NotationPackage.EDGE__TARGET:
            return target != null;
        }
        return super.eIsSet(featureID);
    }
}
