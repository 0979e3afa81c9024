/*
 * Builds the Ecore metadata for mlcore: the abstract class MLElementWithUUID with its ID attribute
 * and invariant, and the abstract interfaces MLAnnotatedElement, MLNamedElement and
 * MLTypedElement. init() coordinates the build with mlannotations, because the annotations
 * reference here needs that package's classifiers, and it runs both create phases before both
 * initialize phases. The getters read the EClass fields and index each class's own feature and
 * operation lists, so they depend on the creation order in createPackageContents.
 */
package de.galvirix.mlcore.impl;

import de.galvirix.mlannotations.MlannotationsPackage;
import de.galvirix.mlannotations.impl.MlannotationsPackageImpl;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.MLTypedElement;
import de.galvirix.mlcore.MlcoreFactory;
import de.galvirix.mlcore.MlcorePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF metadata of the mlcore model, built in code (createPackageContents, then
 * initializePackageContents) and registered by init().
 */
public class MlcorePackageImpl extends EPackageImpl implements MlcorePackage {
    /**
     * Filled by createPackageContents; the getters return null before then.
     */
    private EClass mlElementWithUUIDEClass = null;

    private EClass mlAnnotatedElementEClass = null;

    private EClass mlNamedElementEClass = null;

    private EClass mlTypedElementEClass = null;

    private MlcorePackageImpl() {
        super("http://www.galvirix.de/mlcore/1.0", MlcoreFactory.eINSTANCE);
    }

    /**
     * Static and set before the peer is reached, so a nested call made while the peer is built
     * returns the registered instance instead of starting a second build.
     */
    private static boolean isInited = false;

    /**
     * Returns the package, building and registering it on the first call. mlcore and mlannotations refer to
     * each other, so whichever is touched first builds both in two phases.
     */
    public static MlcorePackage init() {
        if (isInited)
            return (MlcorePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/1.0");

        // The constructor registers the new instance under the namespace URI.
        MlcorePackageImpl theMlcorePackage = (MlcorePackageImpl) (EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlcore/1.0") instanceof MlcorePackageImpl
                ? EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlcore/1.0")
                : new MlcorePackageImpl());

        isInited = true;

        // The peer is taken from the registry while it is being built (its constructor has
        // registered it); otherwise touching its eINSTANCE builds it, and both, now.
        Object registered = EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/mlannotations/1.0");
        MlannotationsPackageImpl theMlannotationsPackage = (MlannotationsPackageImpl) (registered instanceof MlannotationsPackageImpl ? registered : MlannotationsPackage.eINSTANCE);

        // Both create phases come first because this package's initialize phase looks up
        // MLAnnotation and its annotatedElement reference, which exist only after the peer's
        // create phase. The guard flags make repeated phase calls do nothing.
        theMlcorePackage.createPackageContents();
        theMlannotationsPackage.createPackageContents();
        theMlcorePackage.initializePackageContents();
        theMlannotationsPackage.initializePackageContents();

        // Only this package is frozen and put in the registry here; the peer is only built.
        theMlcorePackage.freeze();
        EPackage.Registry.INSTANCE.put("http://www.galvirix.de/mlcore/1.0", theMlcorePackage);
        return theMlcorePackage;
    }

    @Override
    public EClass getMLElementWithUUID() {
        return mlElementWithUUIDEClass;
    }

    @Override
    public EAttribute getMLElementWithUUID_Uuid() {
        // Index 0 of the class's own features; no mlcore class has supertypes, so the local index
        // and the feature ID coincide.
        return (EAttribute) mlElementWithUUIDEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EOperation getMLElementWithUUID__UUIDNotEmpty__DiagnosticChain_Map() {
        // The class declares one operation, UUIDNotEmpty, which matches operation ID 0 in
        // MLElementWithUUIDImpl.eInvoke.
        return mlElementWithUUIDEClass.getEOperations().get(0);
    }

    @Override
    public EClass getMLAnnotatedElement() {
        return mlAnnotatedElementEClass;
    }

    @Override
    public EReference getMLAnnotatedElement_Annotations() {
        return (EReference) mlAnnotatedElementEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getMLNamedElement() {
        return mlNamedElementEClass;
    }

    @Override
    public EAttribute getMLNamedElement_Name() {
        // Indexes 0, 1 and 2 follow the createEAttribute order name, description, displayName;
        // moving those calls changes what these getters return.
        return (EAttribute) mlNamedElementEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getMLNamedElement_Description() {
        return (EAttribute) mlNamedElementEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getMLNamedElement_DisplayName() {
        return (EAttribute) mlNamedElementEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getMLTypedElement() {
        return mlTypedElementEClass;
    }

    @Override
    public EReference getMLTypedElement_Type() {
        return (EReference) mlTypedElementEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public MlcoreFactory getMlcoreFactory() {
        return (MlcoreFactory) getEFactoryInstance();
    }

    /**
     * With this guard, a second createPackageContents call keeps the first set of EClass objects.
     */
    private boolean isCreated = false;

    /**
     * Phase one: the classifiers with their features and operations, all numbered by their
     * IDs (feature and operation IDs count the inherited ones first).
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // Classifier IDs run 0 to 3 in order; since no class here has supertypes, each class's
        // feature and operation IDs start at 0.
        mlElementWithUUIDEClass = createEClass(0);
        createEAttribute(mlElementWithUUIDEClass, 0);
        createEOperation(mlElementWithUUIDEClass, 0);

        mlAnnotatedElementEClass = createEClass(1);
        createEReference(mlAnnotatedElementEClass, 0);

        mlNamedElementEClass = createEClass(2);
        createEAttribute(mlNamedElementEClass, 0);
        createEAttribute(mlNamedElementEClass, 1);
        createEAttribute(mlNamedElementEClass, 2);

        mlTypedElementEClass = createEClass(3);
        createEReference(mlTypedElementEClass, 0);
    }

    /**
     * With this guard, a repeated phase-two call leaves the metadata unchanged.
     */
    private boolean isInitialized = false;

    /**
     * Phase two: names, supertypes (their order fixes the feature IDs), types, multiplicities
     * and operation signatures.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        setName("mlcore");
        setNsPrefix("de.galvirix.mlcore");
        setNsURI("http://www.galvirix.de/mlcore/1.0");

        // Read from the registry, where the peer is present once init() has fetched or built it;
        // with a null result, the annotations reference below would fail.
        MlannotationsPackage theMlannotationsPackage = (MlannotationsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/mlannotations/1.0");

        initEClass(mlElementWithUUIDEClass, MLElementWithUUID.class, "MLElementWithUUID", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // uuid is an optional single string marked IS_ID, so EcoreUtil.getID and resources use it
        // to identify instances. It is not unsettable, so unset simply means null.
        initEAttribute(getMLElementWithUUID_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, MLElementWithUUID.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getMLElementWithUUID__UUIDNotEmpty__DiagnosticChain_Map(), "UUIDNotEmpty");

        // IS_INTERFACE marks these three classes as interfaces in the model, unlike the abstract
        // class MLElementWithUUID.
        initEClass(mlAnnotatedElementEClass, MLAnnotatedElement.class, "MLAnnotatedElement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // annotations is an unbounded containment list whose opposite is MLAnnotation's
        // annotatedElement, so adding an annotation sets that back reference and removing it
        // clears it.
        initEReference(getMLAnnotatedElement_Annotations(), theMlannotationsPackage.getMLAnnotation(), theMlannotationsPackage.getMLAnnotation_AnnotatedElement(), "annotations", null, 0, -1, MLAnnotatedElement.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mlNamedElementEClass, MLNamedElement.class, "MLNamedElement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getMLNamedElement_Name(), ecorePackage.getEString(), "name", null, 0, 1, MLNamedElement.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMLNamedElement_Description(), ecorePackage.getEString(), "description", null, 0, 1, MLNamedElement.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMLNamedElement_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, MLNamedElement.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mlTypedElementEClass, MLTypedElement.class, "MLTypedElement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // type is a single non-contained reference to any EClassifier; IS_RESOLVE_PROXIES lets it
        // point into other resources, resolved when read.
        initEReference(getMLTypedElement_Type(), ecorePackage.getEClassifier(), null, "type", null, 0, 1, MLTypedElement.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Puts the package in a resource named by its namespace URI, which gives its classifiers
        // URIs that saved models can reference.
        createResource("http://www.galvirix.de/mlcore/1.0");
    }

    /**
     * An invariant is a boolean operation with the parameters diagnostics and context, as EMF
     * validators call it.
     */
    private void initInvariant(EOperation operation, String name) {
        // The return type is EBoolean with bounds 0..1, matching UUIDNotEmpty's boolean result.
        EOperation op = initEOperation(operation, ecorePackage.getEBoolean(), name, 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);
        // context is typed EMap of EJavaObject to EJavaObject, the model form of Map<Object,
        // Object> in UUIDNotEmpty.
        EGenericType context = createEGenericType(ecorePackage.getEMap());
        context.getETypeArguments().add(createEGenericType(ecorePackage.getEJavaObject()));
        context.getETypeArguments().add(createEGenericType(ecorePackage.getEJavaObject()));
        addEParameter(op, context, "context", 0, 1, IS_UNIQUE, IS_ORDERED);
    }
}
