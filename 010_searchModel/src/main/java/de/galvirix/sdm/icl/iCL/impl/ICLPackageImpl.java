/*
 * Builds the ICL metadata in memory: init creates the single package, fills it in two guarded
 * phases, freezes it and registers it under its namespace URI. The EClass fields hold the
 * classifiers from phase one, and each feature getter takes a feature by its index in its class's
 * feature list. These indices, the feature IDs in the Impl classes and the classifier IDs in
 * ICLFactoryImpl.create must all match the creation order in createPackageContents. The
 * MLExpression package is initialised first because one reference points to its class.
 */
package de.galvirix.sdm.icl.iCL.impl;

import de.galvirix.mlexpressions.MlexpressionsPackage;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLExpression;
import de.galvirix.sdm.icl.iCL.ICLFactory;
import de.galvirix.sdm.icl.iCL.ICLOperation;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLParameterList;
import de.galvirix.sdm.icl.iCL.ICLRange;
import de.galvirix.sdm.icl.iCL.ICLStringExpression;
import de.galvirix.sdm.icl.iCL.ICLValue;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.icl.iCL.ICLVariableAttribute;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF metadata of the ICL model, built in code (createPackageContents, then
 * initializePackageContents) and registered by init().
 */
public class ICLPackageImpl extends EPackageImpl implements ICLPackage {
    /**
     * These fields stay null until createPackageContents runs, and the class getters return them
     * directly, so a getter called before that returns null.
     */
    private EClass iclExpressionEClass = null;

    private EClass iclConstraintEClass = null;

    private EClass iclOperationEClass = null;

    private EClass iclParameterListEClass = null;

    private EClass iclParameterEClass = null;

    private EClass iclRangeEClass = null;

    private EClass iclValueEClass = null;

    private EClass iclVariableEClass = null;

    private EClass iclVariableAttributeEClass = null;

    private EClass iclStringExpressionEClass = null;

    /**
     * Private, so only init makes the package; passing ICLFactory.eINSTANCE attaches the factory
     * to it.
     */
    private ICLPackageImpl() {
        super("http://www.galvirix.de/sdm/icl/1.0", ICLFactory.eINSTANCE);
    }

    /**
     * Static flag that makes every later init call a registry lookup instead of a rebuild.
     */
    private static boolean isInited = false;

    /**
     * Returns the package, building and registering it on the first call.
     */
    public static ICLPackage init() {
        // After the first call, init only returns whatever is registered under the URI, which is
        // normally the package put there at the end of the first call.
        if (isInited)
            return (ICLPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/sdm/icl/1.0");

        // Registry.get returns the raw entry without resolving it; an existing ICLPackageImpl is
        // reused, and if the entry is absent or of another type, a new instance is made.
        ICLPackageImpl theICLPackage = (ICLPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.galvirix.de/sdm/icl/1.0") instanceof ICLPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://www.galvirix.de/sdm/icl/1.0")
                : new ICLPackageImpl());

        // Set before building, so an init call made again while building returns early with what
        // the registry holds at that moment instead of building a second package.
        isInited = true;

        // ICLStringExpression contains an MLExpression, so that package is built first.
        MlexpressionsPackage.eINSTANCE.eClass();

        // Order matters: initializePackageContents fetches features by index and adds supertypes
        // to classes that exist only after createPackageContents. Each phase has its own guard
        // flag, so a later second call of either does nothing.
        theICLPackage.createPackageContents();
        theICLPackage.initializePackageContents();

        // Freezing follows both phases, because the metadata is complete only then; registering
        // comes last, so code that looks up the URI gets the finished package.
        theICLPackage.freeze();
        EPackage.Registry.INSTANCE.put("http://www.galvirix.de/sdm/icl/1.0", theICLPackage);
        return theICLPackage;
    }

    @Override
    public EClass getICLExpression() {
        // A plain field read; it is null before phase one.
        return iclExpressionEClass;
    }

    @Override
    public EClass getICLConstraint() {
        return iclConstraintEClass;
    }

    @Override
    public EAttribute getICLConstraint_IndexID() {
        // Index 0 is the first feature created for ICLConstraint; if the create calls were
        // reordered so that a reference came first, this cast would throw ClassCastException.
        return (EAttribute) iclConstraintEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getICLConstraint_Operation() {
        // Index 1, the second feature created for ICLConstraint, matching feature ID 1 in
        // ICLConstraintImpl.
        return (EReference) iclConstraintEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getICLConstraint_Parameters() {
        // Index 2, matching feature ID 2 in ICLConstraintImpl.
        return (EReference) iclConstraintEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getICLOperation() {
        return iclOperationEClass;
    }

    @Override
    public EAttribute getICLOperation_Name() {
        return (EAttribute) iclOperationEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getICLParameterList() {
        return iclParameterListEClass;
    }

    @Override
    public EReference getICLParameterList_List() {
        // ICLParameterList has one feature, so the list reference is at index 0.
        return (EReference) iclParameterListEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getICLParameter() {
        return iclParameterEClass;
    }

    @Override
    public EClass getICLRange() {
        return iclRangeEClass;
    }

    @Override
    public EReference getICLRange_Min() {
        // min is index 0 and max is index 1, in the order of the two createEReference calls for
        // ICLRange.
        return (EReference) iclRangeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getICLRange_Max() {
        return (EReference) iclRangeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EClass getICLValue() {
        return iclValueEClass;
    }

    @Override
    public EClass getICLVariable() {
        return iclVariableEClass;
    }

    @Override
    public EAttribute getICLVariable_Name() {
        // The variable's name attribute is its only feature, at index 0.
        return (EAttribute) iclVariableEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getICLVariableAttribute() {
        return iclVariableAttributeEClass;
    }

    @Override
    public EReference getICLVariableAttribute_Variable() {
        // The variable reference comes first, at index 0.
        return (EReference) iclVariableAttributeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getICLVariableAttribute_Attribute() {
        // Index 1: here the attribute follows a reference, unlike ICLConstraint, where the
        // attribute comes first.
        return (EAttribute) iclVariableAttributeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EClass getICLStringExpression() {
        return iclStringExpressionEClass;
    }

    @Override
    public EReference getICLStringExpression_Expression() {
        // The type of this reference comes from the MLExpression package and is assigned in
        // initializePackageContents.
        return (EReference) iclStringExpressionEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public ICLFactory getICLFactory() {
        // Returns the factory given to the constructor, cast to the ICL type.
        return (ICLFactory) getEFactoryInstance();
    }

    /**
     * Guards phase one, so repeated calls do not create duplicate classifiers.
     */
    private boolean isCreated = false;

    /**
     * Phase one: the classifiers with their features, all numbered by their IDs. The abstract
     * supertypes have no features, so every class numbers its own features from 0.
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // The argument is the classifier ID: ICLExpression gets 0 and the following classes get 1
        // to 9 in this order, the numbers ICLFactoryImpl.create switches on.
        iclExpressionEClass = createEClass(0);

        iclConstraintEClass = createEClass(1);
        // ICLConstraint's feature IDs: 0 indexID, 1 operation, 2 parameters. ICLConstraintImpl
        // uses the same IDs in its switches and notifications.
        createEAttribute(iclConstraintEClass, 0);
        createEReference(iclConstraintEClass, 1);
        createEReference(iclConstraintEClass, 2);

        iclOperationEClass = createEClass(2);
        createEAttribute(iclOperationEClass, 0);

        iclParameterListEClass = createEClass(3);
        createEReference(iclParameterListEClass, 0);

        // Abstract classes also get IDs (4 here, 0 and 6 elsewhere), though the factory refuses to
        // create them.
        iclParameterEClass = createEClass(4);

        iclRangeEClass = createEClass(5);
        createEReference(iclRangeEClass, 0);
        createEReference(iclRangeEClass, 1);

        iclValueEClass = createEClass(6);

        iclVariableEClass = createEClass(7);
        createEAttribute(iclVariableEClass, 0);

        iclVariableAttributeEClass = createEClass(8);
        createEReference(iclVariableAttributeEClass, 0);
        createEAttribute(iclVariableAttributeEClass, 1);

        iclStringExpressionEClass = createEClass(9);
        createEReference(iclStringExpressionEClass, 0);
    }

    /**
     * Guards phase two in the same way, so names, types and supertypes are set only once.
     */
    private boolean isInitialized = false;

    /**
     * Phase two: names, supertypes, types and multiplicities. Every reference is a containment,
     * so EcoreUtil.copy of a parameter or an operation copies the whole subtree.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        setName("iCL");
        setNsPrefix("iCL");
        setNsURI("http://www.galvirix.de/sdm/icl/1.0");

        // Taken from the registry by its URI; init has already built that package, and the
        // expression reference below relies on finding it here.
        MlexpressionsPackage theMlexpressionsPackage = (MlexpressionsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlexpressions/1.0");

        // ICLConstraint is an ICLExpression; ICLRange and ICLValue are ICLParameters; variable,
        // variable attribute and string expression are ICLValues, so any of them can sit in a
        // parameter list or be a range bound.
        iclConstraintEClass.getESuperTypes().add(this.getICLExpression());
        iclRangeEClass.getESuperTypes().add(this.getICLParameter());
        iclValueEClass.getESuperTypes().add(this.getICLParameter());
        iclVariableEClass.getESuperTypes().add(this.getICLValue());
        iclVariableAttributeEClass.getESuperTypes().add(this.getICLValue());
        iclStringExpressionEClass.getESuperTypes().add(this.getICLValue());

        // ICLExpression, ICLParameter and ICLValue are marked abstract, matching the factory's
        // refusal of IDs 0, 4 and 6.
        initEClass(iclExpressionEClass, ICLExpression.class, "ICLExpression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(iclConstraintEClass, ICLConstraint.class, "ICLConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Bounds 0 and 1 with default null: an optional single string with no ID role.
        initEAttribute(getICLConstraint_IndexID(), ecorePackage.getEString(), "indexID", null, 0, 1, ICLConstraint.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // IS_COMPOSITE with a null opposite and no proxy resolution: ICLConstraintImpl relies on
        // these flags when it marks the child with EOPPOSITE_FEATURE_BASE - 1.
        initEReference(getICLConstraint_Operation(), this.getICLOperation(), null, "operation", null, 0, 1, ICLConstraint.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getICLConstraint_Parameters(), this.getICLParameterList(), null, "parameters", null, 0, 1, ICLConstraint.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iclOperationEClass, ICLOperation.class, "ICLOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getICLOperation_Name(), ecorePackage.getEString(), "name", null, 0, 1, ICLOperation.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iclParameterListEClass, ICLParameterList.class, "ICLParameterList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Upper bound -1 means unbounded, so list is an ordered, many-valued containment that
        // accepts ranges and every kind of value.
        initEReference(getICLParameterList_List(), this.getICLParameter(), null, "list", null, 0, -1, ICLParameterList.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iclParameterEClass, ICLParameter.class, "ICLParameter", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(iclRangeEClass, ICLRange.class, "ICLRange", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Both bounds are optional containments of values, so the metadata allows a range with one
        // or both ends missing.
        initEReference(getICLRange_Min(), this.getICLValue(), null, "min", null, 0, 1, ICLRange.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getICLRange_Max(), this.getICLValue(), null, "max", null, 0, 1, ICLRange.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iclValueEClass, ICLValue.class, "ICLValue", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(iclVariableEClass, ICLVariable.class, "ICLVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getICLVariable_Name(), ecorePackage.getEString(), "name", null, 0, 1, ICLVariable.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iclVariableAttributeEClass, ICLVariableAttribute.class, "ICLVariableAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Because the variable is contained, it moves with its attribute node and cannot also sit
        // in another container.
        initEReference(getICLVariableAttribute_Variable(), this.getICLVariable(), null, "variable", null, 0, 1, ICLVariableAttribute.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICLVariableAttribute_Attribute(), ecorePackage.getEString(), "attribute", null, 0, 1, ICLVariableAttribute.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iclStringExpressionEClass, ICLStringExpression.class, "ICLStringExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // A containment across packages: the embedded expression's class comes from the
        // MLExpression package fetched above.
        initEReference(getICLStringExpression_Expression(), theMlexpressionsPackage.getMLExpression(), null, "expression", null, 0, 1, ICLStringExpression.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Puts the package into a new resource whose URI is the namespace URI.
        createResource("http://www.galvirix.de/sdm/icl/1.0");
    }
}
