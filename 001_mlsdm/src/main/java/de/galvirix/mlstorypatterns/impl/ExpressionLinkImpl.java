/*
 * Implements a story pattern link that owns one expression, stored as feature 6 on top of the
 * superclass's features. The setter moves expressions into and out of this container through a
 * notification chain. The reflective methods handle ID 6 and pass every other ID to the
 * superclass.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ExpressionLinkImpl extends AbstractStoryPatternLinkImpl implements ExpressionLink {
    /**
     * Owned child; null means the link has no expression.
     */
    protected MLExpression expression;

    protected ExpressionLinkImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.EXPRESSION_LINK;
    }

    @Override
    public MLExpression getExpression() {
        return expression;
    }

    /**
     * Sets only the field and adds the SET notification to the chain; the caller handles the
     * child's container side and dispatches.
     */
    public NotificationChain basicSetExpression(MLExpression newExpression, NotificationChain msgs) {
        MLExpression oldExpression = expression;
        expression = newExpression;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldExpression, newExpression);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setExpression(MLExpression newExpression) {
        // A containment without opposite: the child records EOPPOSITE_FEATURE_BASE - 6 as its
        // container feature.
        if (newExpression != expression) {
            // The old expression is detached and the new one attached before the field changes,
            // and all notifications go out together; passing the current expression again moves
            // nothing but still sends a SET with equal old and new values.
            NotificationChain msgs = null;
            if (expression != null)
                msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
            if (newExpression != null)
                msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
            msgs = basicSetExpression(newExpression, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, newExpression, newExpression));
    }

    /**
     * ID 6 arrives when the expression detaches itself from this link, such as when it is added to
     * another container, so only the field is cleared here.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 6:
            return basicSetExpression(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 6:
            return getExpression();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 6:
            setExpression((MLExpression) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 6:
            setExpression((MLExpression) null);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * The expression counts as set exactly when the field is non-null; eUnset stores null through
     * the setter.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 6:
            return expression != null;
        }
        return super.eIsSet(featureID);
    }
}
