package de.galvirix.mlannotations.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlannotations.MlannotationsFactory;
import de.galvirix.mlannotations.MlannotationsPackage;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlcore.impl.MlcorePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF metadata of the mlannotations model, built in code (createPackageContents, then
 * initializePackageContents) and registered by init().
 */
public class MlannotationsPackageImpl extends EPackageImpl implements MlannotationsPackage {
    /**
     * This is assigned in createPackageContents. Until then the feature getters below throw.
     */
    private EClass mlAnnotationEClass = null;

    private MlannotationsPackageImpl() {
        super("http://www.galvirix.de/mlcore/mlannotations/1.0", MlannotationsFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Returns the package, building and registering it on the first call. mlannotations and mlcore refer to
     * each other, so whichever is touched first builds both in two phases.
     */
    public static MlannotationsPackage init() {
        if (isInited)
            return (MlannotationsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/mlannotations/1.0");

        // The constructor registers the new instance under the namespace URI.
        MlannotationsPackageImpl theMlannotationsPackage = (MlannotationsPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlcore/mlannotations/1.0") instanceof MlannotationsPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlcore/mlannotations/1.0")
                : new MlannotationsPackageImpl());

        // The flag is set before mlcore is touched. A re-entrant call from mlcore's initialization
        // then returns the registered instance instead of building a second one.
        isInited = true;

        // The peer is taken from the registry while it is being built (its constructor has
        // registered it); otherwise touching its eINSTANCE builds it, and both, now.
        Object registered = EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/1.0");
        MlcorePackageImpl theMlcorePackage = (MlcorePackageImpl) (registered instanceof MlcorePackageImpl ? registered : MlcorePackage.eINSTANCE);

        // All classifiers of both packages must exist before either is initialized. Initialization
        // links across packages through supertypes and opposite references.
        theMlannotationsPackage.createPackageContents();
        theMlcorePackage.createPackageContents();
        theMlannotationsPackage.initializePackageContents();
        theMlcorePackage.initializePackageContents();

        // This marks the metadata as final once both phases are done.
        theMlannotationsPackage.freeze();
        EPackage.Registry.INSTANCE.put("http://www.galvirix.de/mlcore/mlannotations/1.0", theMlannotationsPackage);
        return theMlannotationsPackage;
    }

    @Override
    public EClass getMLAnnotation() {
        return mlAnnotationEClass;
    }

    @Override
    public EAttribute getMLAnnotation_Key() {
        // Indexes 0 to 2 follow the creation order in createPackageContents, not feature IDs 1 to
        // 3. For example, key is index 0 but ID 1.
        return (EAttribute) mlAnnotationEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getMLAnnotation_Value() {
        return (EAttribute) mlAnnotationEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getMLAnnotation_AnnotatedElement() {
        return (EReference) mlAnnotationEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public MlannotationsFactory getMlannotationsFactory() {
        return (MlannotationsFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Phase one: the classifiers with their features and operations, all numbered by their
     * IDs (feature and operation IDs count the inherited ones first).
     */
    public void createPackageContents() {
        // The guard lets either package's init() call this without building the contents twice.
        if (isCreated)
            return;
        isCreated = true;

        mlAnnotationEClass = createEClass(0);
        createEAttribute(mlAnnotationEClass, 1);
        createEAttribute(mlAnnotationEClass, 2);
        createEReference(mlAnnotationEClass, 3);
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

        setName("mlannotations");
        setNsPrefix("de.galvirix.mlannotations");
        setNsURI("http://www.galvirix.de/mlcore/mlannotations/1.0");

        // mlcore is already registered at this point, because init() obtains it before the second
        // phase.
        MlcorePackage theMlcorePackage = (MlcorePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/1.0");

        // The supertype supplies feature ID 0, which is why key, value and annotatedElement are 1,
        // 2 and 3.
        mlAnnotationEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());

        initEClass(mlAnnotationEClass, MLAnnotation.class, "MLAnnotation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMLAnnotation_Key(), ecorePackage.getEString(), "key", null, 0, 1, MLAnnotation.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMLAnnotation_Value(), ecorePackage.getEString(), "value", null, 0, 1, MLAnnotation.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // This end is transient and not composite. Its opposite, MLAnnotatedElement.annotations,
        // holds the annotation, so only that side is saved.
        initEReference(getMLAnnotation_AnnotatedElement(), theMlcorePackage.getMLAnnotatedElement(), theMlcorePackage.getMLAnnotatedElement_Annotations(), "annotatedElement", null, 0, 1, MLAnnotation.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // This gives the package a resource under its namespace URI, so references into it can
        // resolve.
        createResource("http://www.galvirix.de/mlcore/mlannotations/1.0");
    }
}
