/*
 * Builds and registers the Ecore metadata for call actions: the abstract CallAction and
 * ParameterizedCallAction, CallActionParameter with an optional value expression, and
 * CallActionExpression, which contains a list of call actions. init() forces the mlcore and
 * mlexpressions packages into existence first and then runs the two build phases in order, because
 * initializePackageContents resolves supertypes and types that those packages and
 * createPackageContents must already have made. The getters read the EClass fields and their own
 * feature lists, so they return null or fail until createPackageContents has run.
 */
package de.galvirix.mlcallactions.impl;

import de.galvirix.mlcallactions.CallAction;
import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlcallactions.MlcallactionsFactory;
import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlcallactions.ParameterizedCallAction;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlexpressions.MlexpressionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF metadata of the mlcallactions model, built in code (createPackageContents, then
 * initializePackageContents) and registered by init().
 */
public class MlcallactionsPackageImpl extends EPackageImpl implements MlcallactionsPackage {
    /**
     * Set by createPackageContents; CallAction declares no features of its own, only inherited
     * ones.
     */
    private EClass callActionEClass = null;

    private EClass parameterizedCallActionEClass = null;

    private EClass callActionParameterEClass = null;

    private EClass callActionExpressionEClass = null;

    private MlcallactionsPackageImpl() {
        super("http://www.galvirix.de/mlexpressions/mlcallactions/1.0", MlcallactionsFactory.eINSTANCE);
    }

    /**
     * Static, so the guard covers all callers; it is set before the dependent packages are
     * touched, so a nested call during their build returns the registry entry instead of starting
     * a second build.
     */
    private static boolean isInited = false;

    /**
     * Returns the package, building and registering it on the first call.
     */
    public static MlcallactionsPackage init() {
        if (isInited)
            return (MlcallactionsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlexpressions/mlcallactions/1.0");

        // The constructor registers the new instance under the namespace URI.
        MlcallactionsPackageImpl theMlcallactionsPackage = (MlcallactionsPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlexpressions/mlcallactions/1.0") instanceof MlcallactionsPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlexpressions/mlcallactions/1.0")
                : new MlcallactionsPackageImpl());

        isInited = true;

        // The packages this one refers to are built first.
        MlcorePackage.eINSTANCE.eClass();
        MlexpressionsPackage.eINSTANCE.eClass();

        // Both phases run only now because initializePackageContents looks the mlcore and
        // mlexpressions packages up in EPackage.Registry, where the two eINSTANCE reads above have
        // put them.
        theMlcallactionsPackage.createPackageContents();
        theMlcallactionsPackage.initializePackageContents();

        theMlcallactionsPackage.freeze();
        EPackage.Registry.INSTANCE.put("http://www.galvirix.de/mlexpressions/mlcallactions/1.0", theMlcallactionsPackage);
        return theMlcallactionsPackage;
    }

    @Override
    public EClass getCallAction() {
        return callActionEClass;
    }

    @Override
    public EClass getParameterizedCallAction() {
        return parameterizedCallActionEClass;
    }

    @Override
    public EReference getParameterizedCallAction_Parameters() {
        // get(0) is the index in the class's own feature list, not the feature ID: parameters has
        // ID 3 yet is the only feature ParameterizedCallAction declares.
        return (EReference) parameterizedCallActionEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getCallActionParameter() {
        return callActionParameterEClass;
    }

    @Override
    public EReference getCallActionParameter_ParameterValueExpression() {
        return (EReference) callActionParameterEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getCallActionExpression() {
        return callActionExpressionEClass;
    }

    @Override
    public EReference getCallActionExpression_CallActions() {
        return (EReference) callActionExpressionEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public MlcallactionsFactory getMlcallactionsFactory() {
        return (MlcallactionsFactory) getEFactoryInstance();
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

        callActionEClass = createEClass(0);

        parameterizedCallActionEClass = createEClass(1);
        // Feature ID 3 counts the features ParameterizedCallAction inherits through CallAction:
        // uuid 0, annotations 1 and type 2, from the mlcore supertypes added in
        // initializePackageContents.
        createEReference(parameterizedCallActionEClass, 3);

        callActionParameterEClass = createEClass(2);
        // ID 6 likewise follows uuid 0, annotations 1, name 2, description 3, displayName 4 and
        // type 5, in the order of CallActionParameter's four supertypes.
        createEReference(callActionParameterEClass, 6);

        callActionExpressionEClass = createEClass(3);
        // ID 2 places callActions after the features numbered 0 and 1 that CallActionExpression
        // inherits from MLExpression.
        createEReference(callActionExpressionEClass, 2);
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

        setName("mlcallactions");
        setNsPrefix("de.galvirix.mlcallactions");
        setNsURI("http://www.galvirix.de/mlexpressions/mlcallactions/1.0");

        // These lookups find both packages only because init() touched their eINSTANCE beforehand;
        // with a null result, the supertype lines below would throw.
        MlcorePackage theMlcorePackage = (MlcorePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/1.0");
        MlexpressionsPackage theMlexpressionsPackage = (MlexpressionsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlexpressions/1.0");

        // The supertype order fixes the inherited feature IDs. Reordering these lines would break
        // the constants given to createEReference and the feature switches in the Impl classes.
        callActionEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        callActionEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        callActionEClass.getESuperTypes().add(theMlcorePackage.getMLTypedElement());
        parameterizedCallActionEClass.getESuperTypes().add(this.getCallAction());
        callActionParameterEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        callActionParameterEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        callActionParameterEClass.getESuperTypes().add(theMlcorePackage.getMLNamedElement());
        callActionParameterEClass.getESuperTypes().add(theMlcorePackage.getMLTypedElement());
        callActionExpressionEClass.getESuperTypes().add(theMlexpressionsPackage.getMLExpression());

        // Both classes are abstract, so the factory's create rejects them.
        initEClass(callActionEClass, CallAction.class, "CallAction", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(parameterizedCallActionEClass, ParameterizedCallAction.class, "ParameterizedCallAction", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // parameters is an unbounded (upper bound -1), ordered containment list. An added
        // parameter moves out of any previous container. It has no opposite, so a parameter
        // reaches its action only through eContainer.
        initEReference(getParameterizedCallAction_Parameters(), this.getCallActionParameter(), null, "parameters", null, 0, -1, ParameterizedCallAction.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(callActionParameterEClass, CallActionParameter.class, "CallActionParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getCallActionParameter_ParameterValueExpression(), theMlexpressionsPackage.getMLExpression(), null, "parameterValueExpression", null, 0, 1, CallActionParameter.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(callActionExpressionEClass, CallActionExpression.class, "CallActionExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // callActions is typed by the abstract CallAction, so it holds instances of its concrete
        // subclasses, owned by the expression.
        initEReference(getCallActionExpression_CallActions(), this.getCallAction(), null, "callActions", null, 0, -1, CallActionExpression.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Puts the package in a resource named by its namespace URI, which gives its classifiers
        // URIs that models can refer to.
        createResource("http://www.galvirix.de/mlexpressions/mlcallactions/1.0");
    }
}
