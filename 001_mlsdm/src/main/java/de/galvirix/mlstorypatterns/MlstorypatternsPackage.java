/*
 * Exposes the story-pattern metamodel as reflective handles: one EClass getter per class,
 * EReference and EAttribute getters per feature, and EEnum getters for the four enumerations. The
 * implementation classes read these handles through the nested Literals constants, for example in
 * eStaticClass. So this package is initialized before any model object reports its class. Getter
 * names join the owning class and the feature with one underscore. The matching constant names
 * join them with a double underscore.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlstorypatterns.impl.MlstorypatternsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MlstorypatternsPackage extends EPackage {
    /**
     * Built by the implementation's init(). The Literals constants below read from this instance,
     * so touching any of them first triggers this initialization.
     */
    MlstorypatternsPackage eINSTANCE = MlstorypatternsPackageImpl.init();

    EClass getStoryPattern();

    /**
     * The feature handles of StoryPattern. The containment of pattern objects uses container
     * feature ID 9 on the object side and feature ID 5 on the pattern side.
     */
    EReference getStoryPattern_StoryPatternObjects();

    EReference getStoryPattern_StoryPatternLinks();

    EReference getStoryPattern_Constraints();

    EReference getStoryPattern_LinkOrderConstraints();

    EReference getStoryPattern_NegativeApplicationConditions();

    /**
     * The only single-valued, settable feature listed for StoryPattern; the features above are all
     * lists.
     */
    EReference getStoryPattern_ContainingPattern();

    /**
     * Abstract base for pattern objects. Its implementation uses feature IDs 1 to 9 for
     * annotations, name, description, display name, type, modifier, match type, incoming links and
     * story pattern.
     */
    EClass getAbstractStoryPatternObject();

    /**
     * Modifier and match type exist on both pattern objects and links, each with its own handle.
     * Setting null stores NONE and DEFAULT instead.
     */
    EAttribute getAbstractStoryPatternObject_Modifier();

    EAttribute getAbstractStoryPatternObject_MatchType();

    /**
     * The inverse of the link's target. Setting a link's target adds the link to this list on the
     * new object and removes it from the list on the old target.
     */
    EReference getAbstractStoryPatternObject_IncomingLinks();

    /**
     * The container reference of a pattern object. It reads null unless the object sits in a
     * StoryPattern under container feature ID 9.
     */
    EReference getAbstractStoryPatternObject_StoryPattern();

    EClass getStoryPatternObject();

    EReference getStoryPatternObject_Constraints();

    EReference getStoryPatternObject_AttributeAssignments();

    EClass getAttributeAssignment();

    EReference getAttributeAssignment_Feature();

    EReference getAttributeAssignment_AssignmentExpression();

    /**
     * Abstract base for links. Its implementation uses feature IDs 1 to 5 for annotations, source,
     * target, modifier and match type.
     */
    EClass getAbstractStoryPatternLink();

    /**
     * Source is a one-way reference, whereas target keeps the object's incoming links in step.
     */
    EReference getAbstractStoryPatternLink_Source();

    EReference getAbstractStoryPatternLink_Target();

    EAttribute getAbstractStoryPatternLink_Modifier();

    EAttribute getAbstractStoryPatternLink_MatchType();

    EClass getStoryPatternLink();

    EReference getStoryPatternLink_Feature();

    /**
     * The only EAttribute of StoryPatternLink; its other listed features are references.
     */
    EAttribute getStoryPatternLink_LinkPositionConstraint();

    EReference getStoryPatternLink_OutgoingLinkOrderConstraints();

    EReference getStoryPatternLink_IncomingLinkOrderConstraints();

    /**
     * No feature getter is listed for ContainmentLink.
     */
    EClass getContainmentLink();

    EClass getExpressionLink();

    EReference getExpressionLink_Expression();

    EClass getMapEntryLink();

    /**
     * The only feature handle listed for MapEntryLink.
     */
    EReference getMapEntryLink_ValueTarget();

    EClass getLinkOrderConstraint();

    EAttribute getLinkOrderConstraint_ConstraintType();

    EReference getLinkOrderConstraint_PredecessorLink();

    EReference getLinkOrderConstraint_SuccessorLink();

    /**
     * ModifierEnum holds NONE, CREATE and DESTROY with the values 0, 1 and 2.
     */
    EEnum getModifierEnum();

    EEnum getMatchTypeEnum();

    EEnum getLinkPositionConstraintEnum();

    EEnum getLinkOrderConstraintEnum();

    /**
     * Returns the factory that creates instances of the concrete classes above.
     */
    MlstorypatternsFactory getMlstorypatternsFactory();

    /**
     * The meta objects of the package as constants (EMF convention).
     */
    interface Literals {
        /**
         * Each constant is fetched once, when Literals is first initialized.
         * ABSTRACT_STORY_PATTERN_LINK and ABSTRACT_STORY_PATTERN_OBJECT are what the abstract
         * implementations return from eStaticClass.
         */
        EClass STORY_PATTERN = eINSTANCE.getStoryPattern();
        /**
         * A constant name puts a double underscore between the class and the feature, mirroring
         * the single underscore in the getter names.
         */
        EReference STORY_PATTERN__STORY_PATTERN_OBJECTS = eINSTANCE.getStoryPattern_StoryPatternObjects();
        EReference STORY_PATTERN__STORY_PATTERN_LINKS = eINSTANCE.getStoryPattern_StoryPatternLinks();
        EReference STORY_PATTERN__CONSTRAINTS = eINSTANCE.getStoryPattern_Constraints();
        EReference STORY_PATTERN__LINK_ORDER_CONSTRAINTS = eINSTANCE.getStoryPattern_LinkOrderConstraints();
        EReference STORY_PATTERN__NEGATIVE_APPLICATION_CONDITIONS = eINSTANCE.getStoryPattern_NegativeApplicationConditions();
        EReference STORY_PATTERN__CONTAINING_PATTERN = eINSTANCE.getStoryPattern_ContainingPattern();
        EClass ABSTRACT_STORY_PATTERN_OBJECT = eINSTANCE.getAbstractStoryPatternObject();
        EAttribute ABSTRACT_STORY_PATTERN_OBJECT__MODIFIER = eINSTANCE.getAbstractStoryPatternObject_Modifier();
        EAttribute ABSTRACT_STORY_PATTERN_OBJECT__MATCH_TYPE = eINSTANCE.getAbstractStoryPatternObject_MatchType();
        EReference ABSTRACT_STORY_PATTERN_OBJECT__INCOMING_LINKS = eINSTANCE.getAbstractStoryPatternObject_IncomingLinks();
        EReference ABSTRACT_STORY_PATTERN_OBJECT__STORY_PATTERN = eINSTANCE.getAbstractStoryPatternObject_StoryPattern();
        EClass STORY_PATTERN_OBJECT = eINSTANCE.getStoryPatternObject();
        EReference STORY_PATTERN_OBJECT__CONSTRAINTS = eINSTANCE.getStoryPatternObject_Constraints();
        EReference STORY_PATTERN_OBJECT__ATTRIBUTE_ASSIGNMENTS = eINSTANCE.getStoryPatternObject_AttributeAssignments();
        EClass ATTRIBUTE_ASSIGNMENT = eINSTANCE.getAttributeAssignment();
        EReference ATTRIBUTE_ASSIGNMENT__FEATURE = eINSTANCE.getAttributeAssignment_Feature();
        EReference ATTRIBUTE_ASSIGNMENT__ASSIGNMENT_EXPRESSION = eINSTANCE.getAttributeAssignment_AssignmentExpression();
        EClass ABSTRACT_STORY_PATTERN_LINK = eINSTANCE.getAbstractStoryPatternLink();
        EReference ABSTRACT_STORY_PATTERN_LINK__SOURCE = eINSTANCE.getAbstractStoryPatternLink_Source();
        EReference ABSTRACT_STORY_PATTERN_LINK__TARGET = eINSTANCE.getAbstractStoryPatternLink_Target();
        EAttribute ABSTRACT_STORY_PATTERN_LINK__MODIFIER = eINSTANCE.getAbstractStoryPatternLink_Modifier();
        EAttribute ABSTRACT_STORY_PATTERN_LINK__MATCH_TYPE = eINSTANCE.getAbstractStoryPatternLink_MatchType();
        EClass STORY_PATTERN_LINK = eINSTANCE.getStoryPatternLink();
        EReference STORY_PATTERN_LINK__FEATURE = eINSTANCE.getStoryPatternLink_Feature();
        EAttribute STORY_PATTERN_LINK__LINK_POSITION_CONSTRAINT = eINSTANCE.getStoryPatternLink_LinkPositionConstraint();
        EReference STORY_PATTERN_LINK__OUTGOING_LINK_ORDER_CONSTRAINTS = eINSTANCE.getStoryPatternLink_OutgoingLinkOrderConstraints();
        EReference STORY_PATTERN_LINK__INCOMING_LINK_ORDER_CONSTRAINTS = eINSTANCE.getStoryPatternLink_IncomingLinkOrderConstraints();
        EClass CONTAINMENT_LINK = eINSTANCE.getContainmentLink();
        EClass EXPRESSION_LINK = eINSTANCE.getExpressionLink();
        EReference EXPRESSION_LINK__EXPRESSION = eINSTANCE.getExpressionLink_Expression();
        EClass MAP_ENTRY_LINK = eINSTANCE.getMapEntryLink();
        EReference MAP_ENTRY_LINK__VALUE_TARGET = eINSTANCE.getMapEntryLink_ValueTarget();
        EClass LINK_ORDER_CONSTRAINT = eINSTANCE.getLinkOrderConstraint();
        EAttribute LINK_ORDER_CONSTRAINT__CONSTRAINT_TYPE = eINSTANCE.getLinkOrderConstraint_ConstraintType();
        EReference LINK_ORDER_CONSTRAINT__PREDECESSOR_LINK = eINSTANCE.getLinkOrderConstraint_PredecessorLink();
        EReference LINK_ORDER_CONSTRAINT__SUCCESSOR_LINK = eINSTANCE.getLinkOrderConstraint_SuccessorLink();
        EEnum MODIFIER_ENUM = eINSTANCE.getModifierEnum();
        EEnum MATCH_TYPE_ENUM = eINSTANCE.getMatchTypeEnum();
        EEnum LINK_POSITION_CONSTRAINT_ENUM = eINSTANCE.getLinkPositionConstraintEnum();
        EEnum LINK_ORDER_CONSTRAINT_ENUM = eINSTANCE.getLinkOrderConstraintEnum();
    }
}
