/*
 * Describes the mlsdm model at run time: one EClass per model class, an EReference or EAttribute
 * per feature, an EOperation per invariant check, and three EEnums, all reached through the single
 * eINSTANCE. Feature getters are named Class_Feature and operation getters
 * Class__Operation__ParameterTypes. For example, getSemaphore_TokenCount pairs with
 * Semaphore.getTokenCount, and getSemaphore__TokenCountNotNegative__DiagnosticChain_Map pairs with
 * Semaphore.TokenCountNotNegative. Literals holds each getter's result as a constant, and
 * getMlsdmFactory links to the factory that creates instances of these classes.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlsdm.impl.MlsdmPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MlsdmPackage extends EPackage {
    /**
     * Set once, when MlsdmPackage is first initialized, from MlsdmPackageImpl.init(). Until that
     * call returns, the field is still null, so code run inside init() must not read eINSTANCE or
     * Literals.
     */
    MlsdmPackage eINSTANCE = MlsdmPackageImpl.init();

    /**
     * ActivityNodeContainer has no create method in MlsdmFactory. Here it is described by its
     * EClass and four references: edges, nodes, semaphores and synchronizationEdges.
     */
    EClass getActivityNodeContainer();

    EReference getActivityNodeContainer_Edges();

    EReference getActivityNodeContainer_Nodes();

    EReference getActivityNodeContainer_Semaphores();

    EReference getActivityNodeContainer_SynchronizationEdges();

    /**
     * Activity has one reference, parameters, and four invariant operations. Each operation getter
     * names the check and its (DiagnosticChain, Map) parameter list, so
     * getActivity__OneInitialNode__DiagnosticChain_Map describes OneInitialNode(DiagnosticChain,
     * Map).
     */
    EClass getActivity();

    EReference getActivity_Parameters();

    EOperation getActivity__ParameterDistinctNames__DiagnosticChain_Map();

    EOperation getActivity__AtLeastOneFinalNode__DiagnosticChain_Map();

    EOperation getActivity__ActivityName__DiagnosticChain_Map();

    EOperation getActivity__OneInitialNode__DiagnosticChain_Map();

    /**
     * InitialNode, FlowFinalNode, ForkJoinNode and StoryNode extend ActivityNode in their
     * interfaces. They add edge checks of their own but no further edge references, so
     * outgoingEdges and incomingEdges here serve them all.
     */
    EClass getActivityNode();

    EReference getActivityNode_OutgoingEdges();

    EReference getActivityNode_IncomingEdges();

    EReference getActivityNode_ActivityNodeContainer();

    /**
     * ActivityEdge has eight features: source, target, activityNodeContainer, guardType,
     * guardExpression, acquireEdges, releaseEdges and assertionExpressions.
     */
    EClass getActivityEdge();

    EReference getActivityEdge_Source();

    EReference getActivityEdge_Target();

    EReference getActivityEdge_ActivityNodeContainer();

    /**
     * The only EAttribute among ActivityEdge's features; the other seven are EReferences.
     */
    EAttribute getActivityEdge_GuardType();

    EReference getActivityEdge_GuardExpression();

    EReference getActivityEdge_AcquireEdges();

    EReference getActivityEdge_ReleaseEdges();

    EReference getActivityEdge_AssertionExpressions();

    /**
     * ActivityEdge has eleven operations. Seven relate to guards: the BooleanGuard, SuccessGuard,
     * ForEachGuard, ElseGuard, FailureGuard and EndGuard kinds, plus GuardType. Two are Source and
     * Target checks, and two, GuardExpression and NoGuardExpression, are about the guard
     * expression.
     */
    EOperation getActivityEdge__ActivityEdgeBooleanGuard__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeSuccessGuard__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeGuardType__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeForEachGuard__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeSource__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeElseGuard__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeTarget__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeFailureGuard__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeGuardExpression__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeNoGuardExpression__DiagnosticChain_Map();

    EOperation getActivityEdge__ActivityEdgeEndGuard__DiagnosticChain_Map();

    /**
     * InitialNode and FlowFinalNode list no features of their own, only two operations each,
     * matching the two methods their interfaces declare.
     */
    EClass getInitialNode();

    EOperation getInitialNode__InitialNodeIncomingEdge__DiagnosticChain_Map();

    EOperation getInitialNode__InitialNodeOutgoingEdge__DiagnosticChain_Map();

    EClass getFlowFinalNode();

    EOperation getFlowFinalNode__FlowFinalNodeIncomingEdge__DiagnosticChain_Map();

    EOperation getFlowFinalNode__FlowFinalNodeOutgoingEdge__DiagnosticChain_Map();

    /**
     * ActivityFinalNode adds outputParameterValues and activity references. OutputParameterValue
     * has an activityFinalNode reference in turn, so both directions of that link are described in
     * this package.
     */
    EClass getActivityFinalNode();

    EReference getActivityFinalNode_OutputParameterValues();

    EReference getActivityFinalNode_Activity();

    /**
     * Four checks: incoming edges, outgoing edges, and the NoOutputParameterValue and
     * OneOutputParameterValue pair.
     */
    EOperation getActivityFinalNode__IncomingEdge__DiagnosticChain_Map();

    EOperation getActivityFinalNode__NoOutputParameterValue__DiagnosticChain_Map();

    EOperation getActivityFinalNode__OutgoingEdge__DiagnosticChain_Map();

    EOperation getActivityFinalNode__OneOutputParameterValue__DiagnosticChain_Map();

    /**
     * ExpressionActivityNode has one expressions reference and three checks, named after outgoing
     * edges, incoming edges and the expression being specified.
     */
    EClass getExpressionActivityNode();

    EReference getExpressionActivityNode_Expressions();

    EOperation getExpressionActivityNode__OneOutgoingEdge__DiagnosticChain_Map();

    EOperation getExpressionActivityNode__OneIncomingEdge__DiagnosticChain_Map();

    EOperation getExpressionActivityNode__ExpressionSpecified__DiagnosticChain_Map();

    /**
     * DecisionMergeNode lists no features, only four checks. ForkJoinNode below likewise lists
     * only the two edge checks its interface declares.
     */
    EClass getDecisionMergeNode();

    EOperation getDecisionMergeNode__IncomingEdge__DiagnosticChain_Map();

    EOperation getDecisionMergeNode__MultipleEdgeGuards__DiagnosticChain_Map();

    EOperation getDecisionMergeNode__SingleEdgeGuard__DiagnosticChain_Map();

    EOperation getDecisionMergeNode__OutgoingEdge__DiagnosticChain_Map();

    EClass getForkJoinNode();

    EOperation getForkJoinNode__IncomingEdge__DiagnosticChain_Map();

    EOperation getForkJoinNode__OutgoingEdge__DiagnosticChain_Map();

    /**
     * StoryNode has a storyPattern reference and a semantics attribute, which its interface
     * exposes as StoryPattern and StoryNodeSemanticsEnum values.
     */
    EClass getStoryNode();

    EReference getStoryNode_StoryPattern();

    EAttribute getStoryNode_Semantics();

    /**
     * These six operations come in the same order as the methods of the StoryNode interface, from
     * IncomingEdge to SingleMatchOutgoingEdges.
     */
    EOperation getStoryNode__IncomingEdge__DiagnosticChain_Map();

    EOperation getStoryNode__ForEachLoopBody__DiagnosticChain_Map();

    EOperation getStoryNode__StoryPatternSpecified__DiagnosticChain_Map();

    EOperation getStoryNode__SemanticsSpecified__DiagnosticChain_Map();

    EOperation getStoryNode__ForEachMatchOutgoingEdges__DiagnosticChain_Map();

    EOperation getStoryNode__SingleMatchOutgoingEdges__DiagnosticChain_Map();

    /**
     * StructuredNode lists no features of its own, only the InitialNodeContained and
     * FinalNodeContained checks.
     */
    EClass getStructuredNode();

    EOperation getStructuredNode__InitialNodeContained__DiagnosticChain_Map();

    EOperation getStructuredNode__FinalNodeContained__DiagnosticChain_Map();

    /**
     * In Semaphore, activityNodeContainer, acquireEdges and releaseEdges are references, while
     * tokenCount is the int attribute behind getTokenCount and setTokenCount.
     */
    EClass getSemaphore();

    EReference getSemaphore_ActivityNodeContainer();

    EAttribute getSemaphore_TokenCount();

    EReference getSemaphore_AcquireEdges();

    EReference getSemaphore_ReleaseEdges();

    /**
     * These come in the same order as in the Semaphore interface. ReleaseEdge and AcquireEdge are
     * operations here, even though they share their names with the ReleaseEdge and AcquireEdge
     * classes.
     */
    EOperation getSemaphore__TokenCountNotNegative__DiagnosticChain_Map();

    EOperation getSemaphore__ReleaseEdge__DiagnosticChain_Map();

    EOperation getSemaphore__AcquireEdge__DiagnosticChain_Map();

    /**
     * SynchronizationEdge has no create method in MlsdmFactory, and ReleaseEdge's interface
     * extends it. Its features are activityNodeContainer and the weight attribute, with one
     * WeightPositive check.
     */
    EClass getSynchronizationEdge();

    EReference getSynchronizationEdge_ActivityNodeContainer();

    EAttribute getSynchronizationEdge_Weight();

    EOperation getSynchronizationEdge__WeightPositive__DiagnosticChain_Map();

    /**
     * AcquireEdge and ReleaseEdge have the same shape: activityEdge and semaphore references and
     * one ActivityEdgeSpecified check each.
     */
    EClass getAcquireEdge();

    EReference getAcquireEdge_ActivityEdge();

    EReference getAcquireEdge_Semaphore();

    EOperation getAcquireEdge__ActivityEdgeSpecified__DiagnosticChain_Map();

    EClass getReleaseEdge();

    EReference getReleaseEdge_ActivityEdge();

    EReference getReleaseEdge_Semaphore();

    EOperation getReleaseEdge__ActivityEdgeSpecified__DiagnosticChain_Map();

    /**
     * ActivityParameter has a direction attribute, an activity reference and two checks. The
     * direction literals MlsdmTables looks up are IN and OUT.
     */
    EClass getActivityParameter();

    EAttribute getActivityParameter_Direction();

    EReference getActivityParameter_Activity();

    EOperation getActivityParameter__DirectionSpecified__DiagnosticChain_Map();

    EOperation getActivityParameter__TypeSpecified__DiagnosticChain_Map();

    /**
     * OutputParameterValue has parameter, expression and activityFinalNode references, matching
     * the three getter/setter pairs of its interface. Its two checks are named ExpressionSpecfied
     * and ParameterSpecfied, as in that interface.
     */
    EClass getOutputParameterValue();

    EReference getOutputParameterValue_Parameter();

    EReference getOutputParameterValue_Expression();

    EReference getOutputParameterValue_ActivityFinalNode();

    EOperation getOutputParameterValue__ExpressionSpecfied__DiagnosticChain_Map();

    EOperation getOutputParameterValue__ParameterSpecfied__DiagnosticChain_Map();

    /**
     * ActivityCallAction has activity and returnValueParameter references, the
     * importOutputParameters attribute, and four checks about the return value parameter, its type
     * and how the parameters match the activity.
     */
    EClass getActivityCallAction();

    EReference getActivityCallAction_Activity();

    EReference getActivityCallAction_ReturnValueParameter();

    EAttribute getActivityCallAction_ImportOutputParameters();

    EOperation getActivityCallAction__CallActionTypeNullWhenNoReturnParameter__DiagnosticChain_Map();

    EOperation getActivityCallAction__ParametersMatchActivity__DiagnosticChain_Map();

    EOperation getActivityCallAction__ReturnValueParameterExists__DiagnosticChain_Map();

    EOperation getActivityCallAction__CallActionTypeEqualsReturnParameterType__DiagnosticChain_Map();

    /**
     * MlsdmTables reads the literals of these three enums by name, so renaming a literal in the
     * model means changing the string there too.
     */
    EEnum getActivityEdgeGuardEnum();

    EEnum getStoryNodeSemanticsEnum();

    EEnum getActivityParameterDirectionEnum();

    /**
     * Link from the package to the factory; MlsdmFactory.getMlsdmPackage gives the reverse
     * direction.
     */
    MlsdmFactory getMlsdmFactory();

    /**
     * The meta objects of the package as constants (EMF convention).
     */
    interface Literals {
        /**
         * Loading Literals initializes MlsdmPackage first. Each constant then takes its getter's
         * result once, top to bottom. Constant names follow the getters: CLASS for an EClass,
         * CLASS__FEATURE for a feature, and CLASS___OPERATION__PARAMETERS for an operation.
         */
        EClass ACTIVITY_NODE_CONTAINER = eINSTANCE.getActivityNodeContainer();
        EReference ACTIVITY_NODE_CONTAINER__EDGES = eINSTANCE.getActivityNodeContainer_Edges();
        EReference ACTIVITY_NODE_CONTAINER__NODES = eINSTANCE.getActivityNodeContainer_Nodes();
        EReference ACTIVITY_NODE_CONTAINER__SEMAPHORES = eINSTANCE.getActivityNodeContainer_Semaphores();
        EReference ACTIVITY_NODE_CONTAINER__SYNCHRONIZATION_EDGES = eINSTANCE.getActivityNodeContainer_SynchronizationEdges();
        EClass ACTIVITY = eINSTANCE.getActivity();
        EReference ACTIVITY__PARAMETERS = eINSTANCE.getActivity_Parameters();
        EOperation ACTIVITY___PARAMETER_DISTINCT_NAMES__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivity__ParameterDistinctNames__DiagnosticChain_Map();
        EOperation ACTIVITY___AT_LEAST_ONE_FINAL_NODE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivity__AtLeastOneFinalNode__DiagnosticChain_Map();
        EOperation ACTIVITY___ACTIVITY_NAME__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivity__ActivityName__DiagnosticChain_Map();
        EOperation ACTIVITY___ONE_INITIAL_NODE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivity__OneInitialNode__DiagnosticChain_Map();
        EClass ACTIVITY_NODE = eINSTANCE.getActivityNode();
        EReference ACTIVITY_NODE__OUTGOING_EDGES = eINSTANCE.getActivityNode_OutgoingEdges();
        EReference ACTIVITY_NODE__INCOMING_EDGES = eINSTANCE.getActivityNode_IncomingEdges();
        EReference ACTIVITY_NODE__ACTIVITY_NODE_CONTAINER = eINSTANCE.getActivityNode_ActivityNodeContainer();
        EClass ACTIVITY_EDGE = eINSTANCE.getActivityEdge();
        EReference ACTIVITY_EDGE__SOURCE = eINSTANCE.getActivityEdge_Source();
        EReference ACTIVITY_EDGE__TARGET = eINSTANCE.getActivityEdge_Target();
        EReference ACTIVITY_EDGE__ACTIVITY_NODE_CONTAINER = eINSTANCE.getActivityEdge_ActivityNodeContainer();
        EAttribute ACTIVITY_EDGE__GUARD_TYPE = eINSTANCE.getActivityEdge_GuardType();
        EReference ACTIVITY_EDGE__GUARD_EXPRESSION = eINSTANCE.getActivityEdge_GuardExpression();
        EReference ACTIVITY_EDGE__ACQUIRE_EDGES = eINSTANCE.getActivityEdge_AcquireEdges();
        EReference ACTIVITY_EDGE__RELEASE_EDGES = eINSTANCE.getActivityEdge_ReleaseEdges();
        EReference ACTIVITY_EDGE__ASSERTION_EXPRESSIONS = eINSTANCE.getActivityEdge_AssertionExpressions();
        /**
         * Example of the naming rule: ACTIVITY_EDGE is the class, three underscores come next,
         * ACTIVITY_EDGE_BOOLEAN_GUARD comes from ActivityEdgeBooleanGuard, and two underscores
         * precede the parameter types DIAGNOSTICCHAIN_MAP.
         */
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_BOOLEAN_GUARD__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeBooleanGuard__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_SUCCESS_GUARD__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeSuccessGuard__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_GUARD_TYPE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeGuardType__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_FOR_EACH_GUARD__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeForEachGuard__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_SOURCE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeSource__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_ELSE_GUARD__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeElseGuard__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_TARGET__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeTarget__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_FAILURE_GUARD__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeFailureGuard__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_GUARD_EXPRESSION__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeGuardExpression__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_NO_GUARD_EXPRESSION__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeNoGuardExpression__DiagnosticChain_Map();
        EOperation ACTIVITY_EDGE___ACTIVITY_EDGE_END_GUARD__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityEdge__ActivityEdgeEndGuard__DiagnosticChain_Map();
        EClass INITIAL_NODE = eINSTANCE.getInitialNode();
        EOperation INITIAL_NODE___INITIAL_NODE_INCOMING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getInitialNode__InitialNodeIncomingEdge__DiagnosticChain_Map();
        EOperation INITIAL_NODE___INITIAL_NODE_OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getInitialNode__InitialNodeOutgoingEdge__DiagnosticChain_Map();
        EClass FLOW_FINAL_NODE = eINSTANCE.getFlowFinalNode();
        EOperation FLOW_FINAL_NODE___FLOW_FINAL_NODE_INCOMING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getFlowFinalNode__FlowFinalNodeIncomingEdge__DiagnosticChain_Map();
        EOperation FLOW_FINAL_NODE___FLOW_FINAL_NODE_OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getFlowFinalNode__FlowFinalNodeOutgoingEdge__DiagnosticChain_Map();
        EClass ACTIVITY_FINAL_NODE = eINSTANCE.getActivityFinalNode();
        EReference ACTIVITY_FINAL_NODE__OUTPUT_PARAMETER_VALUES = eINSTANCE.getActivityFinalNode_OutputParameterValues();
        EReference ACTIVITY_FINAL_NODE__ACTIVITY = eINSTANCE.getActivityFinalNode_Activity();
        EOperation ACTIVITY_FINAL_NODE___INCOMING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityFinalNode__IncomingEdge__DiagnosticChain_Map();
        EOperation ACTIVITY_FINAL_NODE___NO_OUTPUT_PARAMETER_VALUE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityFinalNode__NoOutputParameterValue__DiagnosticChain_Map();
        EOperation ACTIVITY_FINAL_NODE___OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityFinalNode__OutgoingEdge__DiagnosticChain_Map();
        EOperation ACTIVITY_FINAL_NODE___ONE_OUTPUT_PARAMETER_VALUE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityFinalNode__OneOutputParameterValue__DiagnosticChain_Map();
        EClass EXPRESSION_ACTIVITY_NODE = eINSTANCE.getExpressionActivityNode();
        EReference EXPRESSION_ACTIVITY_NODE__EXPRESSIONS = eINSTANCE.getExpressionActivityNode_Expressions();
        EOperation EXPRESSION_ACTIVITY_NODE___ONE_OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getExpressionActivityNode__OneOutgoingEdge__DiagnosticChain_Map();
        EOperation EXPRESSION_ACTIVITY_NODE___ONE_INCOMING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getExpressionActivityNode__OneIncomingEdge__DiagnosticChain_Map();
        EOperation EXPRESSION_ACTIVITY_NODE___EXPRESSION_SPECIFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getExpressionActivityNode__ExpressionSpecified__DiagnosticChain_Map();
        EClass DECISION_MERGE_NODE = eINSTANCE.getDecisionMergeNode();
        EOperation DECISION_MERGE_NODE___INCOMING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getDecisionMergeNode__IncomingEdge__DiagnosticChain_Map();
        EOperation DECISION_MERGE_NODE___MULTIPLE_EDGE_GUARDS__DIAGNOSTICCHAIN_MAP = eINSTANCE.getDecisionMergeNode__MultipleEdgeGuards__DiagnosticChain_Map();
        EOperation DECISION_MERGE_NODE___SINGLE_EDGE_GUARD__DIAGNOSTICCHAIN_MAP = eINSTANCE.getDecisionMergeNode__SingleEdgeGuard__DiagnosticChain_Map();
        EOperation DECISION_MERGE_NODE___OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getDecisionMergeNode__OutgoingEdge__DiagnosticChain_Map();
        EClass FORK_JOIN_NODE = eINSTANCE.getForkJoinNode();
        EOperation FORK_JOIN_NODE___INCOMING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getForkJoinNode__IncomingEdge__DiagnosticChain_Map();
        EOperation FORK_JOIN_NODE___OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getForkJoinNode__OutgoingEdge__DiagnosticChain_Map();
        EClass STORY_NODE = eINSTANCE.getStoryNode();
        EReference STORY_NODE__STORY_PATTERN = eINSTANCE.getStoryNode_StoryPattern();
        EAttribute STORY_NODE__SEMANTICS = eINSTANCE.getStoryNode_Semantics();
        EOperation STORY_NODE___INCOMING_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getStoryNode__IncomingEdge__DiagnosticChain_Map();
        EOperation STORY_NODE___FOR_EACH_LOOP_BODY__DIAGNOSTICCHAIN_MAP = eINSTANCE.getStoryNode__ForEachLoopBody__DiagnosticChain_Map();
        EOperation STORY_NODE___STORY_PATTERN_SPECIFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getStoryNode__StoryPatternSpecified__DiagnosticChain_Map();
        EOperation STORY_NODE___SEMANTICS_SPECIFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getStoryNode__SemanticsSpecified__DiagnosticChain_Map();
        EOperation STORY_NODE___FOR_EACH_MATCH_OUTGOING_EDGES__DIAGNOSTICCHAIN_MAP = eINSTANCE.getStoryNode__ForEachMatchOutgoingEdges__DiagnosticChain_Map();
        EOperation STORY_NODE___SINGLE_MATCH_OUTGOING_EDGES__DIAGNOSTICCHAIN_MAP = eINSTANCE.getStoryNode__SingleMatchOutgoingEdges__DiagnosticChain_Map();
        EClass STRUCTURED_NODE = eINSTANCE.getStructuredNode();
        EOperation STRUCTURED_NODE___INITIAL_NODE_CONTAINED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getStructuredNode__InitialNodeContained__DiagnosticChain_Map();
        EOperation STRUCTURED_NODE___FINAL_NODE_CONTAINED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getStructuredNode__FinalNodeContained__DiagnosticChain_Map();
        EClass SEMAPHORE = eINSTANCE.getSemaphore();
        EReference SEMAPHORE__ACTIVITY_NODE_CONTAINER = eINSTANCE.getSemaphore_ActivityNodeContainer();
        EAttribute SEMAPHORE__TOKEN_COUNT = eINSTANCE.getSemaphore_TokenCount();
        EReference SEMAPHORE__ACQUIRE_EDGES = eINSTANCE.getSemaphore_AcquireEdges();
        EReference SEMAPHORE__RELEASE_EDGES = eINSTANCE.getSemaphore_ReleaseEdges();
        EOperation SEMAPHORE___TOKEN_COUNT_NOT_NEGATIVE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getSemaphore__TokenCountNotNegative__DiagnosticChain_Map();
        EOperation SEMAPHORE___RELEASE_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getSemaphore__ReleaseEdge__DiagnosticChain_Map();
        EOperation SEMAPHORE___ACQUIRE_EDGE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getSemaphore__AcquireEdge__DiagnosticChain_Map();
        EClass SYNCHRONIZATION_EDGE = eINSTANCE.getSynchronizationEdge();
        EReference SYNCHRONIZATION_EDGE__ACTIVITY_NODE_CONTAINER = eINSTANCE.getSynchronizationEdge_ActivityNodeContainer();
        EAttribute SYNCHRONIZATION_EDGE__WEIGHT = eINSTANCE.getSynchronizationEdge_Weight();
        EOperation SYNCHRONIZATION_EDGE___WEIGHT_POSITIVE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getSynchronizationEdge__WeightPositive__DiagnosticChain_Map();
        EClass ACQUIRE_EDGE = eINSTANCE.getAcquireEdge();
        EReference ACQUIRE_EDGE__ACTIVITY_EDGE = eINSTANCE.getAcquireEdge_ActivityEdge();
        EReference ACQUIRE_EDGE__SEMAPHORE = eINSTANCE.getAcquireEdge_Semaphore();
        EOperation ACQUIRE_EDGE___ACTIVITY_EDGE_SPECIFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getAcquireEdge__ActivityEdgeSpecified__DiagnosticChain_Map();
        EClass RELEASE_EDGE = eINSTANCE.getReleaseEdge();
        EReference RELEASE_EDGE__ACTIVITY_EDGE = eINSTANCE.getReleaseEdge_ActivityEdge();
        EReference RELEASE_EDGE__SEMAPHORE = eINSTANCE.getReleaseEdge_Semaphore();
        EOperation RELEASE_EDGE___ACTIVITY_EDGE_SPECIFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getReleaseEdge__ActivityEdgeSpecified__DiagnosticChain_Map();
        EClass ACTIVITY_PARAMETER = eINSTANCE.getActivityParameter();
        EAttribute ACTIVITY_PARAMETER__DIRECTION = eINSTANCE.getActivityParameter_Direction();
        EReference ACTIVITY_PARAMETER__ACTIVITY = eINSTANCE.getActivityParameter_Activity();
        EOperation ACTIVITY_PARAMETER___DIRECTION_SPECIFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityParameter__DirectionSpecified__DiagnosticChain_Map();
        EOperation ACTIVITY_PARAMETER___TYPE_SPECIFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityParameter__TypeSpecified__DiagnosticChain_Map();
        EClass OUTPUT_PARAMETER_VALUE = eINSTANCE.getOutputParameterValue();
        EReference OUTPUT_PARAMETER_VALUE__PARAMETER = eINSTANCE.getOutputParameterValue_Parameter();
        EReference OUTPUT_PARAMETER_VALUE__EXPRESSION = eINSTANCE.getOutputParameterValue_Expression();
        EReference OUTPUT_PARAMETER_VALUE__ACTIVITY_FINAL_NODE = eINSTANCE.getOutputParameterValue_ActivityFinalNode();
        EOperation OUTPUT_PARAMETER_VALUE___EXPRESSION_SPECFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getOutputParameterValue__ExpressionSpecfied__DiagnosticChain_Map();
        EOperation OUTPUT_PARAMETER_VALUE___PARAMETER_SPECFIED__DIAGNOSTICCHAIN_MAP = eINSTANCE.getOutputParameterValue__ParameterSpecfied__DiagnosticChain_Map();
        EClass ACTIVITY_CALL_ACTION = eINSTANCE.getActivityCallAction();
        EReference ACTIVITY_CALL_ACTION__ACTIVITY = eINSTANCE.getActivityCallAction_Activity();
        EReference ACTIVITY_CALL_ACTION__RETURN_VALUE_PARAMETER = eINSTANCE.getActivityCallAction_ReturnValueParameter();
        EAttribute ACTIVITY_CALL_ACTION__IMPORT_OUTPUT_PARAMETERS = eINSTANCE.getActivityCallAction_ImportOutputParameters();
        EOperation ACTIVITY_CALL_ACTION___CALL_ACTION_TYPE_NULL_WHEN_NO_RETURN_PARAMETER__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityCallAction__CallActionTypeNullWhenNoReturnParameter__DiagnosticChain_Map();
        EOperation ACTIVITY_CALL_ACTION___PARAMETERS_MATCH_ACTIVITY__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityCallAction__ParametersMatchActivity__DiagnosticChain_Map();
        EOperation ACTIVITY_CALL_ACTION___RETURN_VALUE_PARAMETER_EXISTS__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityCallAction__ReturnValueParameterExists__DiagnosticChain_Map();
        EOperation ACTIVITY_CALL_ACTION___CALL_ACTION_TYPE_EQUALS_RETURN_PARAMETER_TYPE__DIAGNOSTICCHAIN_MAP = eINSTANCE.getActivityCallAction__CallActionTypeEqualsReturnParameterType__DiagnosticChain_Map();
        /**
         * MlsdmTables builds its ENUMid_ constants from these three constants, and several CLSSid_
         * constants from the EClass constants above, so renaming a constant here means changing
         * MlsdmTables too.
         */
        EEnum ACTIVITY_EDGE_GUARD_ENUM = eINSTANCE.getActivityEdgeGuardEnum();
        EEnum STORY_NODE_SEMANTICS_ENUM = eINSTANCE.getStoryNodeSemanticsEnum();
        EEnum ACTIVITY_PARAMETER_DIRECTION_ENUM = eINSTANCE.getActivityParameterDirectionEnum();
    }
}
