/*
 * Creates annotation objects for the annotations model. init() supplies
 * MlannotationsFactory.eINSTANCE and prefers the factory already registered for the package's
 * namespace URI. create(EClass) maps classifier IDs to constructors, and ID 0 (MLAnnotation) is
 * the only one accepted.
 */
package de.galvirix.mlannotations.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlannotations.MlannotationsFactory;
import de.galvirix.mlannotations.MlannotationsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MlannotationsFactoryImpl extends EFactoryImpl implements MlannotationsFactory {
    /**
     * Returns the factory registered with the package, or a new one while the package is not
     * registered yet.
     */
    public static MlannotationsFactory init() {
        try {
            MlannotationsFactory theFactory = (MlannotationsFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.galvirix.de/mlcore/mlannotations/1.0");
            if (theFactory != null)
                return theFactory;
        } catch (Exception exception) {
            // A failed lookup is logged rather than rethrown, and a fresh factory is returned
            // instead.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new MlannotationsFactoryImpl();
    }

    public MlannotationsFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case 0:
            return createMLAnnotation();
        default:
            // Any other classifier ID, for example one belonging to another package's class, is
            // rejected, and the class name appears in the message.
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public MLAnnotation createMLAnnotation() {
        return new MLAnnotationImpl();
    }

    @Override
    public MlannotationsPackage getMlannotationsPackage() {
        return (MlannotationsPackage) getEPackage();
    }
}
