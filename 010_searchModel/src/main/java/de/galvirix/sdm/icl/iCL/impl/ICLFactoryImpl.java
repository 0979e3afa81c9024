/*
 * Creates ICL model objects, either through typed methods or reflectively from an EClass by its
 * classifier ID. init supplies the instance behind ICLFactory.eINSTANCE and prefers a factory
 * already registered for the package's namespace URI.
 */
package de.galvirix.sdm.icl.iCL.impl;

import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLFactory;
import de.galvirix.sdm.icl.iCL.ICLOperation;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameterList;
import de.galvirix.sdm.icl.iCL.ICLRange;
import de.galvirix.sdm.icl.iCL.ICLStringExpression;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.icl.iCL.ICLVariableAttribute;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ICLFactoryImpl extends EFactoryImpl implements ICLFactory {
    /**
     * Returns the factory registered with the package, or a new one while the package is not
     * registered yet.
     */
    public static ICLFactory init() {
        try {
            // Until the package is registered, the registry has no factory for this URI and
            // returns null, so execution falls through to a new instance; a failed lookup is
            // logged, not rethrown.
            ICLFactory theFactory = (ICLFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.galvirix.de/sdm/icl/1.0");
            if (theFactory != null)
                return theFactory;
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached when the lookup returns null or throws; this instance is then the one
        // ICLPackageImpl's constructor receives through ICLFactory.eINSTANCE.
        return new ICLFactoryImpl();
    }

    public ICLFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // The classifier IDs follow the createEClass order in ICLPackageImpl. IDs 0, 4 and 6
        // belong to the abstract ICLExpression, ICLParameter and ICLValue and fall to the default
        // case, so create(ICLPackage.Literals.ICL_VALUE) throws IllegalArgumentException.
        switch (eClass.getClassifierID()) {
        case 1:
            return createICLConstraint();
        case 2:
            return createICLOperation();
        case 3:
            return createICLParameterList();
        case 5:
            return createICLRange();
        case 7:
            return createICLVariable();
        case 8:
            return createICLVariableAttribute();
        case 9:
            return createICLStringExpression();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public ICLConstraint createICLConstraint() {
        // Each typed create method returns a new, empty object with null fields and no container.
        return new ICLConstraintImpl();
    }

    @Override
    public ICLOperation createICLOperation() {
        return new ICLOperationImpl();
    }

    @Override
    public ICLParameterList createICLParameterList() {
        return new ICLParameterListImpl();
    }

    @Override
    public ICLRange createICLRange() {
        return new ICLRangeImpl();
    }

    @Override
    public ICLVariable createICLVariable() {
        return new ICLVariableImpl();
    }

    @Override
    public ICLVariableAttribute createICLVariableAttribute() {
        return new ICLVariableAttributeImpl();
    }

    @Override
    public ICLStringExpression createICLStringExpression() {
        return new ICLStringExpressionImpl();
    }

    @Override
    public ICLPackage getICLPackage() {
        // Returns the package linked to this factory, cast to the ICL type.
        return (ICLPackage) getEPackage();
    }
}
