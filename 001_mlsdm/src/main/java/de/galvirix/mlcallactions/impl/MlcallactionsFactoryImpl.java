/*
 * Creates instances of the two concrete mlcallactions classes and supplies the factory instance.
 * init() prefers the factory already registered for the package's namespace URI, so callers share
 * it once the package is registered. create(EClass) dispatches on the classifier ID that
 * MlcallactionsPackageImpl assigns.
 */
package de.galvirix.mlcallactions.impl;

import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlcallactions.MlcallactionsFactory;
import de.galvirix.mlcallactions.MlcallactionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MlcallactionsFactoryImpl extends EFactoryImpl implements MlcallactionsFactory {
    /**
     * Returns the factory registered with the package, or a new one while the package is not
     * registered yet.
     */
    public static MlcallactionsFactory init() {
        try {
            MlcallactionsFactory theFactory = (MlcallactionsFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.galvirix.de/mlexpressions/mlcallactions/1.0");
            if (theFactory != null)
                return theFactory;
        } catch (Exception exception) {
            // A failing registry lookup is only logged, and the method then falls through to a
            // fresh factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new MlcallactionsFactoryImpl();
    }

    public MlcallactionsFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // Classifier IDs follow the createEClass calls in the package. 0 (CallAction) and 1
        // (ParameterizedCallAction) are abstract, so they reach the default branch and throw, as
        // does any class with another ID.
        switch (eClass.getClassifierID()) {
        case 2:
            return createCallActionParameter();
        case 3:
            return createCallActionExpression();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public CallActionParameter createCallActionParameter() {
        return new CallActionParameterImpl();
    }

    @Override
    public CallActionExpression createCallActionExpression() {
        return new CallActionExpressionImpl();
    }

    @Override
    public MlcallactionsPackage getMlcallactionsPackage() {
        return (MlcallactionsPackage) getEPackage();
    }
}
