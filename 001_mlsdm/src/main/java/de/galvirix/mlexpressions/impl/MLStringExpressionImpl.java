/*
 * Concrete expression storing its text and language identifier as two nullable strings, features 2
 * and 3 after those handled by MLExpressionImpl. The setters notify listeners, and eGet, eSet,
 * eUnset and eIsSet route IDs 2 and 3 through the same getters and setters, so changes made by ID
 * notify too.
 */
package de.galvirix.mlexpressions.impl;

import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MLStringExpressionImpl extends MLExpressionImpl implements MLStringExpression {
    /**
     * Both defaults are null, so a new expression has neither text nor language.
     */
    protected static final String EXPRESSION_STRING_EDEFAULT = null;

    protected String expressionString = EXPRESSION_STRING_EDEFAULT;

    protected static final String EXPRESSION_LANGUAGE_ID_EDEFAULT = null;

    protected String expressionLanguageID = EXPRESSION_LANGUAGE_ID_EDEFAULT;

    protected MLStringExpressionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlexpressionsPackage.Literals.ML_STRING_EXPRESSION;
    }

    @Override
    public String getExpressionString() {
        return expressionString;
    }

    @Override
    public void setExpressionString(String newExpressionString) {
        String oldExpressionString = expressionString;
        expressionString = newExpressionString;
        // A notification is built only when an adapter listens; it carries feature ID 2 with the
        // old and new value.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldExpressionString, expressionString));
    }

    @Override
    public String getExpressionLanguageID() {
        return expressionLanguageID;
    }

    @Override
    public void setExpressionLanguageID(String newExpressionLanguageID) {
        String oldExpressionLanguageID = expressionLanguageID;
        expressionLanguageID = newExpressionLanguageID;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldExpressionLanguageID, expressionLanguageID));
    }

    /**
     * The language is the one attribute expressionLanguageID, read here under the name that
     * every expression has.
     */
    @Override
    public String getExpressionLanguage() {
        return getExpressionLanguageID();
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        // IDs 2 and 3 follow the order in which MlexpressionsPackageImpl creates the attributes;
        // lower IDs go to MLExpressionImpl.
        case 2:
            return getExpressionString();
        case 3:
            return getExpressionLanguageID();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 2:
            // A value that is not a String throws ClassCastException; null is accepted and clears
            // the text.
            setExpressionString((String) newValue);
            return;
        case 3:
            setExpressionLanguageID((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 2:
            // Unsetting goes through the setter, so it resets the value to null and still
            // notifies.
            setExpressionString(EXPRESSION_STRING_EDEFAULT);
            return;
        case 3:
            setExpressionLanguageID(EXPRESSION_LANGUAGE_ID_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 2:
            // With a null default this is just a null check, so an empty string counts as set.
            return EXPRESSION_STRING_EDEFAULT == null ? expressionString != null : !EXPRESSION_STRING_EDEFAULT.equals(expressionString);
        case 3:
            return EXPRESSION_LANGUAGE_ID_EDEFAULT == null ? expressionLanguageID != null : !EXPRESSION_LANGUAGE_ID_EDEFAULT.equals(expressionLanguageID);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // An unresolved proxy prints only the inherited form, without attribute values.
        if (eIsProxy())
            return super.toString();

        // Example: text "x > 0" with language ID "ocl" appends " (expressionString: x > 0,
        // expressionLanguageID: ocl)" to the inherited string; null values print as null.
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (expressionString: ");
        result.append(expressionString);
        result.append(", expressionLanguageID: ");
        result.append(expressionLanguageID);
        result.append(')');
        return result.toString();
    }
}
