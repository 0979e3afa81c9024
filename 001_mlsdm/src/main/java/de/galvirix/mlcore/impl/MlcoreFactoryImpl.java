/*
 * Supplies the mlcore factory, preferring the one registered for the package's namespace URI. Its
 * create method has no cases, so it rejects every EClass, which matches the four mlcore classes
 * all being abstract.
 */
package de.galvirix.mlcore.impl;

import de.galvirix.mlcore.MlcoreFactory;
import de.galvirix.mlcore.MlcorePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MlcoreFactoryImpl extends EFactoryImpl implements MlcoreFactory {
    /**
     * Returns the factory registered with the package, or a new one while the package is not
     * registered yet.
     */
    public static MlcoreFactory init() {
        try {
            MlcoreFactory theFactory = (MlcoreFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.galvirix.de/mlcore/1.0");
            if (theFactory != null)
                return theFactory;
        } catch (Exception exception) {
            // A lookup error is logged, and a new factory is returned instead.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new MlcoreFactoryImpl();
    }

    public MlcoreFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // With no cases, every call reaches default and throws IllegalArgumentException naming the
        // class.
        switch (eClass.getClassifierID()) {

        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public MlcorePackage getMlcorePackage() {
        return (MlcorePackage) getEPackage();
    }
}
