/*
 * Holds the model's EClasses, whose operations and attributes the getters read by list index, and
 * builds them once. init() reuses any registered instance, makes sure mlcore is built, runs the
 * two build phases in order, then registers the frozen result. Phase two looks mlcore up in the
 * registry, so that order is required.
 */
package de.galvirix.mlexpressions.impl;

import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlexpressions.MlexpressionsPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF metadata of the mlexpressions model, built in code (createPackageContents, then
 * initializePackageContents) and registered by init().
 */
public class MlexpressionsPackageImpl extends EPackageImpl implements MlexpressionsPackage {
    private EClass mlExpressionEClass = null;

    private EClass mlStringExpressionEClass = null;

    private MlexpressionsPackageImpl() {
        // Reading the factory's eINSTANCE runs MlexpressionsFactoryImpl.init() if that interface
        // is not initialized yet.
        super("http://www.galvirix.de/mlexpressions/1.0", MlexpressionsFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Returns the package, building and registering it on the first call.
     */
    public static MlexpressionsPackage init() {
        // Later calls skip building and return whatever the registry holds for the namespace URI.
        if (isInited)
            return (MlexpressionsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlexpressions/1.0");

        // The constructor registers the new instance under the namespace URI.
        MlexpressionsPackageImpl theMlexpressionsPackage = (MlexpressionsPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlexpressions/1.0") instanceof MlexpressionsPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlexpressions/1.0")
                : new MlexpressionsPackageImpl());

        // Set before the dependencies and contents are built, so an init() reached again through
        // them returns from the registry instead of building a second package.
        isInited = true;

        // The packages this one refers to are built first.
        MlcorePackage.eINSTANCE.eClass();

        // Phase one must come first, because phase two reads the classes and features it creates
        // by index.
        theMlexpressionsPackage.createPackageContents();
        theMlexpressionsPackage.initializePackageContents();

        theMlexpressionsPackage.freeze();
        // Replaces the registry entry with the finished package, so later lookups get it directly.
        EPackage.Registry.INSTANCE.put("http://www.galvirix.de/mlexpressions/1.0", theMlexpressionsPackage);
        return theMlexpressionsPackage;
    }

    @Override
    public EClass getMLExpression() {
        return mlExpressionEClass;
    }

    @Override
    public EOperation getMLExpression__GetExpressionLanguage() {
        return mlExpressionEClass.getEOperations().get(0);
    }

    @Override
    public EClass getMLStringExpression() {
        return mlStringExpressionEClass;
    }

    @Override
    public EAttribute getMLStringExpression_ExpressionString() {
        // Indices 0 and 1 follow the creation order of IDs 2 and 3; reordering those calls would
        // swap these getters and the Literals built from them.
        return (EAttribute) mlStringExpressionEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getMLStringExpression_ExpressionLanguageID() {
        return (EAttribute) mlStringExpressionEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public MlexpressionsFactory getMlexpressionsFactory() {
        return (MlexpressionsFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Phase one: the classifiers with their features and operations, all numbered by their
     * IDs (feature and operation IDs count the inherited ones first).
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        mlExpressionEClass = createEClass(0);
        // Operation ID 1 must match the case in MLExpressionImpl.eInvoke.
        createEOperation(mlExpressionEClass, 1);

        mlStringExpressionEClass = createEClass(1);
        // Attribute IDs 2 and 3 must match the cases in MLStringExpressionImpl and the IDs its
        // notifications carry.
        createEAttribute(mlStringExpressionEClass, 2);
        createEAttribute(mlStringExpressionEClass, 3);
    }

    private boolean isInitialized = false;

    /**
     * Phase two: names, supertypes (their order fixes the feature IDs), types, multiplicities
     * and operation signatures.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        setName("mlexpressions");
        setNsPrefix("de.galvirix.mlexpressions");
        setNsURI("http://www.galvirix.de/mlexpressions/1.0");

        // Needs mlcore to be registered already, which init() ensures by touching
        // MlcorePackage.eINSTANCE first.
        MlcorePackage theMlcorePackage = (MlcorePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/1.0");

        // MLElementWithUUID is added before MLAnnotatedElement, so its features get the low IDs
        // and annotations follows as ID 1 in MLExpressionImpl.
        mlExpressionEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        mlExpressionEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        mlStringExpressionEClass.getESuperTypes().add(this.getMLExpression());

        // Marked abstract, which is why the factory's create rejects it.
        initEClass(mlExpressionEClass, MLExpression.class, "MLExpression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEOperation(getMLExpression__GetExpressionLanguage(), ecorePackage.getEString(), "getExpressionLanguage", 0, 1, IS_UNIQUE, IS_ORDERED);

        initEClass(mlStringExpressionEClass, MLStringExpression.class, "MLStringExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Optional single strings with no default and not unsettable, so set simply means non-null
        // in MLStringExpressionImpl.eIsSet.
        initEAttribute(getMLStringExpression_ExpressionString(), ecorePackage.getEString(), "expressionString", null, 0, 1, MLStringExpression.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMLStringExpression_ExpressionLanguageID(), ecorePackage.getEString(), "expressionLanguageID", null, 0, 1, MLStringExpression.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        createResource("http://www.galvirix.de/mlexpressions/1.0");
    }
}
