/*
 * Builds the EMF metadata for the story pattern model at runtime: ten classes, four enums, their
 * features, supertypes and enum literals. init() gets or creates the single instance and makes the
 * mlcore and mlexpressions packages load. It then runs createPackageContents before
 * initializePackageContents, freezes the result and registers it under the namespace URI. The
 * classifier getters return fields that the first phase fills. The feature getters pick entries by
 * position in each class's own feature list, so they depend on the creation order in
 * createPackageContents. Both phases set a flag on entry, so a repeated call does nothing.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlexpressions.MlexpressionsPackage;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.AttributeAssignment;
import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.LinkOrderConstraintEnum;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.ModifierEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF metadata of the mlstorypatterns model, built in code (createPackageContents, then
 * initializePackageContents) and registered by init().
 */
public class MlstorypatternsPackageImpl extends EPackageImpl implements MlstorypatternsPackage {
    /**
     * Each classifier field stays null until createPackageContents runs; a getter called before
     * that returns null.
     */
    private EClass storyPatternEClass = null;

    private EClass abstractStoryPatternObjectEClass = null;

    private EClass storyPatternObjectEClass = null;

    private EClass attributeAssignmentEClass = null;

    private EClass abstractStoryPatternLinkEClass = null;

    private EClass storyPatternLinkEClass = null;

    private EClass containmentLinkEClass = null;

    private EClass expressionLinkEClass = null;

    private EClass mapEntryLinkEClass = null;

    private EClass linkOrderConstraintEClass = null;

    /**
     * The four enums get classifier IDs 10 to 13, after the ten classes.
     */
    private EEnum modifierEnumEEnum = null;

    private EEnum matchTypeEnumEEnum = null;

    private EEnum linkPositionConstraintEnumEEnum = null;

    private EEnum linkOrderConstraintEnumEEnum = null;

    /**
     * Private, so only init() creates instances. The factory passed here becomes the EFactory
     * instance that getMlstorypatternsFactory casts back.
     */
    private MlstorypatternsPackageImpl() {
        super("http://www.galvirix.de/mlstorypatterns/1.0", MlstorypatternsFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Returns the package, building and registering it on the first call.
     */
    public static MlstorypatternsPackage init() {
        // Later calls read the instance back from the registry rather than from a field, so they
        // return whatever is currently registered under the URI.
        if (isInited)
            return (MlstorypatternsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlstorypatterns/1.0");

        // The constructor registers the new instance under the namespace URI.
        MlstorypatternsPackageImpl theMlstorypatternsPackage = (MlstorypatternsPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlstorypatterns/1.0") instanceof MlstorypatternsPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlstorypatterns/1.0")
                : new MlstorypatternsPackageImpl());

        isInited = true;

        // The packages this one refers to are built first.
        MlcorePackage.eINSTANCE.eClass();
        // initializePackageContents looks both packages up in the registry and calls their
        // classifier getters for supertypes and feature types, so their contents must exist before
        // phase two runs.
        MlexpressionsPackage.eINSTANCE.eClass();

        // Creation must come first: initializePackageContents reaches every feature through the
        // index-based getters, and those only work once the features exist.
        theMlstorypatternsPackage.createPackageContents();
        theMlstorypatternsPackage.initializePackageContents();

        // Marks the completed metadata as frozen before it is published.
        theMlstorypatternsPackage.freeze();
        // Replaces any entry the registry held under this URI with the fully built instance.
        EPackage.Registry.INSTANCE.put("http://www.galvirix.de/mlstorypatterns/1.0", theMlstorypatternsPackage);
        return theMlstorypatternsPackage;
    }

    @Override
    public EClass getStoryPattern() {
        return storyPatternEClass;
    }

    @Override
    public EReference getStoryPattern_StoryPatternObjects() {
        return (EReference) storyPatternEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getStoryPattern_StoryPatternLinks() {
        return (EReference) storyPatternEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getStoryPattern_Constraints() {
        return (EReference) storyPatternEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getStoryPattern_LinkOrderConstraints() {
        return (EReference) storyPatternEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EReference getStoryPattern_NegativeApplicationConditions() {
        return (EReference) storyPatternEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EReference getStoryPattern_ContainingPattern() {
        // containingPattern is own index 5, feature ID 10, which is the ID StoryPatternImpl uses
        // for it.
        return (EReference) storyPatternEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EClass getAbstractStoryPatternObject() {
        return abstractStoryPatternObjectEClass;
    }

    @Override
    public EAttribute getAbstractStoryPatternObject_Modifier() {
        return (EAttribute) abstractStoryPatternObjectEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getAbstractStoryPatternObject_MatchType() {
        return (EAttribute) abstractStoryPatternObjectEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getAbstractStoryPatternObject_IncomingLinks() {
        return (EReference) abstractStoryPatternObjectEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getAbstractStoryPatternObject_StoryPattern() {
        return (EReference) abstractStoryPatternObjectEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EClass getStoryPatternObject() {
        return storyPatternObjectEClass;
    }

    @Override
    public EReference getStoryPatternObject_Constraints() {
        // StoryPatternObject's own features start at ID 10: the six features inherited by
        // AbstractStoryPatternObject plus its four own ones come first.
        return (EReference) storyPatternObjectEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getStoryPatternObject_AttributeAssignments() {
        return (EReference) storyPatternObjectEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EClass getAttributeAssignment() {
        return attributeAssignmentEClass;
    }

    @Override
    public EReference getAttributeAssignment_Feature() {
        // AttributeAssignment inherits two features, so own index 0 is feature ID 2.
        return (EReference) attributeAssignmentEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getAttributeAssignment_AssignmentExpression() {
        return (EReference) attributeAssignmentEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EClass getAbstractStoryPatternLink() {
        return abstractStoryPatternLinkEClass;
    }

    @Override
    public EReference getAbstractStoryPatternLink_Source() {
        // AbstractStoryPatternLink also inherits two features, so source, target, modifier and
        // matchType get IDs 2 to 5.
        return (EReference) abstractStoryPatternLinkEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getAbstractStoryPatternLink_Target() {
        return (EReference) abstractStoryPatternLinkEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getAbstractStoryPatternLink_Modifier() {
        return (EAttribute) abstractStoryPatternLinkEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getAbstractStoryPatternLink_MatchType() {
        return (EAttribute) abstractStoryPatternLinkEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EClass getStoryPatternLink() {
        return storyPatternLinkEClass;
    }

    @Override
    public EReference getStoryPatternLink_Feature() {
        return (EReference) storyPatternLinkEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getStoryPatternLink_LinkPositionConstraint() {
        return (EAttribute) storyPatternLinkEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getStoryPatternLink_OutgoingLinkOrderConstraints() {
        return (EReference) storyPatternLinkEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getStoryPatternLink_IncomingLinkOrderConstraints() {
        return (EReference) storyPatternLinkEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EClass getContainmentLink() {
        // ContainmentLink declares no features of its own, so only the class getter exists for it.
        return containmentLinkEClass;
    }

    @Override
    public EClass getExpressionLink() {
        return expressionLinkEClass;
    }

    @Override
    public EReference getExpressionLink_Expression() {
        // ExpressionLink and MapEntryLink each add one feature with ID 6, because sibling
        // subclasses start counting from the same parent total.
        return (EReference) expressionLinkEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getMapEntryLink() {
        return mapEntryLinkEClass;
    }

    @Override
    public EReference getMapEntryLink_ValueTarget() {
        return (EReference) mapEntryLinkEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getLinkOrderConstraint() {
        return linkOrderConstraintEClass;
    }

    @Override
    public EAttribute getLinkOrderConstraint_ConstraintType() {
        return (EAttribute) linkOrderConstraintEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getLinkOrderConstraint_PredecessorLink() {
        return (EReference) linkOrderConstraintEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getLinkOrderConstraint_SuccessorLink() {
        return (EReference) linkOrderConstraintEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EEnum getModifierEnum() {
        return modifierEnumEEnum;
    }

    @Override
    public EEnum getMatchTypeEnum() {
        return matchTypeEnumEEnum;
    }

    @Override
    public EEnum getLinkPositionConstraintEnum() {
        return linkPositionConstraintEnumEEnum;
    }

    @Override
    public EEnum getLinkOrderConstraintEnum() {
        return linkOrderConstraintEnumEEnum;
    }

    @Override
    public MlstorypatternsFactory getMlstorypatternsFactory() {
        // The cast holds because the constructor passed the MlstorypatternsFactory instance as
        // this package's factory.
        return (MlstorypatternsFactory) getEFactoryInstance();
    }

    /**
     * Per-instance guard for phase one. Running phase one twice would append duplicate features
     * and shift every index the getters rely on.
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

        // Classifier IDs are given in creation order: 0 to 9 for classes here, and 10 to 13 for
        // the enums below.
        storyPatternEClass = createEClass(0);
        // These six references receive feature IDs 5 to 10 and list indices 0 to 5.
        createEReference(storyPatternEClass, 5);
        createEReference(storyPatternEClass, 6);
        createEReference(storyPatternEClass, 7);
        createEReference(storyPatternEClass, 8);
        createEReference(storyPatternEClass, 9);
        createEReference(storyPatternEClass, 10);

        abstractStoryPatternObjectEClass = createEClass(1);
        createEAttribute(abstractStoryPatternObjectEClass, 6);
        createEAttribute(abstractStoryPatternObjectEClass, 7);
        createEReference(abstractStoryPatternObjectEClass, 8);
        createEReference(abstractStoryPatternObjectEClass, 9);

        storyPatternObjectEClass = createEClass(2);
        createEReference(storyPatternObjectEClass, 10);
        createEReference(storyPatternObjectEClass, 11);

        attributeAssignmentEClass = createEClass(3);
        createEReference(attributeAssignmentEClass, 2);
        createEReference(attributeAssignmentEClass, 3);

        abstractStoryPatternLinkEClass = createEClass(4);
        createEReference(abstractStoryPatternLinkEClass, 2);
        createEReference(abstractStoryPatternLinkEClass, 3);
        createEAttribute(abstractStoryPatternLinkEClass, 4);
        createEAttribute(abstractStoryPatternLinkEClass, 5);

        storyPatternLinkEClass = createEClass(5);
        createEReference(storyPatternLinkEClass, 6);
        createEAttribute(storyPatternLinkEClass, 7);
        createEReference(storyPatternLinkEClass, 8);
        createEReference(storyPatternLinkEClass, 9);

        containmentLinkEClass = createEClass(6);

        expressionLinkEClass = createEClass(7);
        createEReference(expressionLinkEClass, 6);

        mapEntryLinkEClass = createEClass(8);
        createEReference(mapEntryLinkEClass, 6);

        // LinkOrderConstraint creates its attribute first (ID 2), then predecessor (3) and
        // successor (4).
        linkOrderConstraintEClass = createEClass(9);
        createEAttribute(linkOrderConstraintEClass, 2);
        createEReference(linkOrderConstraintEClass, 3);
        createEReference(linkOrderConstraintEClass, 4);

        // Enums are created empty; initializePackageContents adds their literals.
        modifierEnumEEnum = createEEnum(10);
        matchTypeEnumEEnum = createEEnum(11);
        linkPositionConstraintEnumEEnum = createEEnum(12);
        linkOrderConstraintEnumEEnum = createEEnum(13);
    }

    /**
     * Per-instance guard for phase two. A second run would add supertypes and literals again.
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

        // Sets the identity under which the package is registered and serialized.
        setName("mlstorypatterns");
        setNsPrefix("de.galvirix.mlstorypatterns");
        setNsURI("http://www.galvirix.de/mlstorypatterns/1.0");

        // These lookups only succeed if both packages are already in the registry, which init()
        // ensures before it calls this method.
        MlcorePackage theMlcorePackage = (MlcorePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/1.0");
        MlexpressionsPackage theMlexpressionsPackage = (MlexpressionsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlexpressions/1.0");

        // Supertype order sets which inherited features come first. For StoryPattern, the
        // inherited features take IDs 0 to 4, which is why StoryPatternImpl uses 1 for annotations
        // and 2 to 4 for name, description and displayName.
        storyPatternEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        storyPatternEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        storyPatternEClass.getESuperTypes().add(theMlcorePackage.getMLNamedElement());
        abstractStoryPatternObjectEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        abstractStoryPatternObjectEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        abstractStoryPatternObjectEClass.getESuperTypes().add(theMlcorePackage.getMLNamedElement());
        // The fourth supertype raises the inherited count for AbstractStoryPatternObject to six,
        // so its own features start at ID 6.
        abstractStoryPatternObjectEClass.getESuperTypes().add(theMlcorePackage.getMLTypedElement());
        // StoryPatternObject inherits all ten features of AbstractStoryPatternObject, so its own
        // two become IDs 10 and 11.
        storyPatternObjectEClass.getESuperTypes().add(this.getAbstractStoryPatternObject());
        attributeAssignmentEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        attributeAssignmentEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        abstractStoryPatternLinkEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        abstractStoryPatternLinkEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        // All four link classes extend AbstractStoryPatternLink and share its source, target,
        // modifier and matchType.
        storyPatternLinkEClass.getESuperTypes().add(this.getAbstractStoryPatternLink());
        containmentLinkEClass.getESuperTypes().add(this.getAbstractStoryPatternLink());
        expressionLinkEClass.getESuperTypes().add(this.getAbstractStoryPatternLink());
        mapEntryLinkEClass.getESuperTypes().add(this.getAbstractStoryPatternLink());
        linkOrderConstraintEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        linkOrderConstraintEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());

        initEClass(storyPatternEClass, StoryPattern.class, "StoryPattern", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Composite and unbounded (upper bound -1), with storyPattern as the opposite. Adding an
        // object to a pattern sets that object's storyPattern back-reference.
        initEReference(getStoryPattern_StoryPatternObjects(), this.getAbstractStoryPatternObject(), this.getAbstractStoryPatternObject_StoryPattern(), "storyPatternObjects", null, 0, -1, StoryPattern.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Composite with no opposite: a link is owned by the pattern but has no feature pointing
        // back to it.
        initEReference(getStoryPattern_StoryPatternLinks(), this.getAbstractStoryPatternLink(), null, "storyPatternLinks", null, 0, -1, StoryPattern.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getStoryPattern_Constraints(), theMlexpressionsPackage.getMLExpression(), null, "constraints", null, 0, -1, StoryPattern.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getStoryPattern_LinkOrderConstraints(), this.getLinkOrderConstraint(), null, "linkOrderConstraints", null, 0, -1, StoryPattern.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Nested patterns are owned by their parent. containingPattern is the opposite, so the two
        // sides stay in step.
        initEReference(getStoryPattern_NegativeApplicationConditions(), this.getStoryPattern(), this.getStoryPattern_ContainingPattern(), "negativeApplicationConditions", null, 0, -1, StoryPattern.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // containingPattern is transient and non-composite with upper bound 1. It is not saved,
        // because it follows from the containment held by negativeApplicationConditions.
        initEReference(getStoryPattern_ContainingPattern(), this.getStoryPattern(), this.getStoryPattern_NegativeApplicationConditions(), "containingPattern", null, 0, 1, StoryPattern.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Abstract, so the factory cannot instantiate it; only subclasses such as
        // StoryPatternObject can.
        initEClass(abstractStoryPatternObjectEClass, AbstractStoryPatternObject.class, "AbstractStoryPatternObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The lower bound is 1, and the default literal name "NONE" gives a value when none is
        // set. matchType below works the same way with "DEFAULT".
        initEAttribute(getAbstractStoryPatternObject_Modifier(), this.getModifierEnum(), "modifier", "NONE", 1, 1, AbstractStoryPatternObject.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractStoryPatternObject_MatchType(), this.getMatchTypeEnum(), "matchType", "DEFAULT", 1, 1, AbstractStoryPatternObject.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getAbstractStoryPatternObject_IncomingLinks(), this.getAbstractStoryPatternLink(), this.getAbstractStoryPatternLink_Target(), "incomingLinks", null, 0, -1, AbstractStoryPatternObject.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getAbstractStoryPatternObject_StoryPattern(), this.getStoryPattern(), this.getStoryPattern_StoryPatternObjects(), "storyPattern", null, 0, 1, AbstractStoryPatternObject.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(storyPatternObjectEClass, StoryPatternObject.class, "StoryPatternObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getStoryPatternObject_Constraints(), theMlexpressionsPackage.getMLExpression(), null, "constraints", null, 0, -1, StoryPatternObject.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getStoryPatternObject_AttributeAssignments(), this.getAttributeAssignment(), null, "attributeAssignments", null, 0, -1, StoryPatternObject.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(attributeAssignmentEClass, AttributeAssignment.class, "AttributeAssignment", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Points to an Ecore structural feature that may live in another resource, hence proxy
        // resolution is on. Exactly one value is required.
        initEReference(getAttributeAssignment_Feature(), ecorePackage.getEStructuralFeature(), null, "feature", null, 1, 1, AttributeAssignment.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Each assignment owns exactly one expression.
        initEReference(getAttributeAssignment_AssignmentExpression(), theMlexpressionsPackage.getMLExpression(), null, "assignmentExpression", null, 1, 1, AttributeAssignment.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(abstractStoryPatternLinkEClass, AbstractStoryPatternLink.class, "AbstractStoryPatternLink", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getAbstractStoryPatternLink_Source(), this.getAbstractStoryPatternObject(), null, "source", null, 1, 1, AbstractStoryPatternLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getAbstractStoryPatternLink_Target(), this.getAbstractStoryPatternObject(), this.getAbstractStoryPatternObject_IncomingLinks(), "target", null, 1, 1, AbstractStoryPatternLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractStoryPatternLink_Modifier(), this.getModifierEnum(), "modifier", "NONE", 1, 1, AbstractStoryPatternLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getAbstractStoryPatternLink_MatchType(), this.getMatchTypeEnum(), "matchType", "DEFAULT", 1, 1, AbstractStoryPatternLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(storyPatternLinkEClass, StoryPatternLink.class, "StoryPatternLink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getStoryPatternLink_Feature(), ecorePackage.getEStructuralFeature(), null, "feature", null, 1, 1, StoryPatternLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getStoryPatternLink_LinkPositionConstraint(), this.getLinkPositionConstraintEnum(), "linkPositionConstraint", "UNCONSTRAINED", 1, 1, StoryPatternLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Non-composite opposites of predecessorLink and successorLink. Setting a constraint's
        // predecessor adds the constraint to that link's outgoing list, and setting its successor
        // adds it to that link's incoming list.
        initEReference(getStoryPatternLink_OutgoingLinkOrderConstraints(), this.getLinkOrderConstraint(), this.getLinkOrderConstraint_PredecessorLink(), "outgoingLinkOrderConstraints", null, 0, -1, StoryPatternLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getStoryPatternLink_IncomingLinkOrderConstraints(), this.getLinkOrderConstraint(), this.getLinkOrderConstraint_SuccessorLink(), "incomingLinkOrderConstraints", null, 0, -1, StoryPatternLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(containmentLinkEClass, ContainmentLink.class, "ContainmentLink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(expressionLinkEClass, ExpressionLink.class, "ExpressionLink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Composite with exactly one expression, which the link owns.
        initEReference(getExpressionLink_Expression(), theMlexpressionsPackage.getMLExpression(), null, "expression", null, 1, 1, ExpressionLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mapEntryLinkEClass, MapEntryLink.class, "MapEntryLink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Optional (0..1), with no opposite and no containment.
        initEReference(getMapEntryLink_ValueTarget(), this.getAbstractStoryPatternObject(), null, "valueTarget", null, 0, 1, MapEntryLink.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(linkOrderConstraintEClass, LinkOrderConstraint.class, "LinkOrderConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getLinkOrderConstraint_ConstraintType(), this.getLinkOrderConstraintEnum(), "constraintType", "SUCCESSOR", 1, 1, LinkOrderConstraint.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getLinkOrderConstraint_PredecessorLink(), this.getStoryPatternLink(), this.getStoryPatternLink_OutgoingLinkOrderConstraints(), "predecessorLink", null, 1, 1, LinkOrderConstraint.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getLinkOrderConstraint_SuccessorLink(), this.getStoryPatternLink(), this.getStoryPatternLink_IncomingLinkOrderConstraints(), "successorLink", null, 1, 1, LinkOrderConstraint.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEEnum(modifierEnumEEnum, ModifierEnum.class, "ModifierEnum");
        addEEnumLiteral(modifierEnumEEnum, ModifierEnum.NONE);
        addEEnumLiteral(modifierEnumEEnum, ModifierEnum.CREATE);
        addEEnumLiteral(modifierEnumEEnum, ModifierEnum.DESTROY);

        initEEnum(matchTypeEnumEEnum, MatchTypeEnum.class, "MatchTypeEnum");
        addEEnumLiteral(matchTypeEnumEEnum, MatchTypeEnum.DEFAULT);
        addEEnumLiteral(matchTypeEnumEEnum, MatchTypeEnum.OPTIONAL);

        initEEnum(linkPositionConstraintEnumEEnum, LinkPositionConstraintEnum.class, "LinkPositionConstraintEnum");
        addEEnumLiteral(linkPositionConstraintEnumEEnum, LinkPositionConstraintEnum.UNCONSTRAINED);
        addEEnumLiteral(linkPositionConstraintEnumEEnum, LinkPositionConstraintEnum.FIRST);
        addEEnumLiteral(linkPositionConstraintEnumEEnum, LinkPositionConstraintEnum.LAST);
        addEEnumLiteral(linkPositionConstraintEnumEEnum, LinkPositionConstraintEnum.BETWEEN);

        initEEnum(linkOrderConstraintEnumEEnum, LinkOrderConstraintEnum.class, "LinkOrderConstraintEnum");
        addEEnumLiteral(linkOrderConstraintEnumEEnum, LinkOrderConstraintEnum.SUCCESSOR);
        addEEnumLiteral(linkOrderConstraintEnumEEnum, LinkOrderConstraintEnum.DIRECT_SUCCESSOR);

        // Places the finished package in a resource under its namespace URI, giving its
        // classifiers URIs that serialized models can refer to.
        createResource("http://www.galvirix.de/mlstorypatterns/1.0");
    }
}
