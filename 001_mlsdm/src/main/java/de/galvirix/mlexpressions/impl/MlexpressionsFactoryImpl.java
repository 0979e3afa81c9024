/*
 * Creates expression objects, either for callers directly or for EMF when it builds objects from
 * an EClass. init() supplies the shared eINSTANCE, and create dispatches on the classifier IDs
 * that MlexpressionsPackageImpl assigns.
 */
package de.galvirix.mlexpressions.impl;

import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlexpressions.MlexpressionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MlexpressionsFactoryImpl extends EFactoryImpl implements MlexpressionsFactory {
    /**
     * Returns the factory registered with the package, or a new one while the package is not
     * registered yet.
     */
    public static MlexpressionsFactory init() {
        try {
            // A failing lookup, or a registered factory of another type, throws into the catch, is
            // logged, and falls through to a new factory.
            MlexpressionsFactory theFactory = (MlexpressionsFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.galvirix.de/mlexpressions/1.0");
            if (theFactory != null)
                return theFactory;
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new MlexpressionsFactoryImpl();
    }

    public MlexpressionsFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        // Only classifier 1, MLStringExpression, can be built; 0 is the abstract MLExpression, so
        // asking for it reaches the exception.
        case 1:
            return createMLStringExpression();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public MLStringExpression createMLStringExpression() {
        // The constructor is protected, so code outside this package or its subclasses gets
        // instances through here.
        return new MLStringExpressionImpl();
    }

    @Override
    public MlexpressionsPackage getMlexpressionsPackage() {
        return (MlexpressionsPackage) getEPackage();
    }
}
