package de.galvirix.mlsdm.util;

import de.galvirix.mlcore.util.MlcoreValidator;
import de.galvirix.mlsdm.AcquireEdge;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityCallAction;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityEdgeGuardEnum;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.DecisionMergeNode;
import de.galvirix.mlsdm.ExpressionActivityNode;
import de.galvirix.mlsdm.FlowFinalNode;
import de.galvirix.mlsdm.ForkJoinNode;
import de.galvirix.mlsdm.InitialNode;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.ReleaseEdge;
import de.galvirix.mlsdm.Semaphore;
import de.galvirix.mlsdm.StoryNode;
import de.galvirix.mlsdm.StoryNodeSemanticsEnum;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.SynchronizationEdge;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;

/**
 * <!-- begin-user-doc --> The <b>Validator</b> for the model. <!--
 * end-user-doc -->
 * 
 * @see de.galvirix.mlsdm.MlsdmPackage
 * @generated
 */
public class MlsdmValidator extends EObjectValidator
{
	/**
	 * The singleton instance of this validator. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static final MlsdmValidator	INSTANCE				= new MlsdmValidator();

	/**
	 * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this
	 * package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.common.util.Diagnostic#getSource()
	 * @see org.eclipse.emf.common.util.Diagnostic#getCode()
	 * @generated
	 */
	public static final String			DIAGNOSTIC_SOURCE		= "de.galvirix.mlsdm";


	/**
	 * A constant with a fixed name that can be used as the base value for additional hand written constants.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private static final int			GENERATED_DIAGNOSTIC_CODE_COUNT	= 54;


	/**
	 * A constant with a fixed name that can be used as the base value for additional hand written constants in a
	 * derived class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static final int			DIAGNOSTIC_CODE_COUNT	= GENERATED_DIAGNOSTIC_CODE_COUNT;


	public static final int				ACTIVITY__PARAMETER_DISTINCT_NAMES = 1;
	public static final int				ACTIVITY__AT_LEAST_ONE_FINAL_NODE = 2;
	public static final int				ACTIVITY__ACTIVITY_NAME = 3;
	public static final int				ACTIVITY__ONE_INITIAL_NODE = 4;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_BOOLEAN_GUARD = 5;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_SUCCESS_GUARD = 6;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_GUARD_TYPE = 7;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_FOR_EACH_GUARD = 8;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_SOURCE = 9;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_ELSE_GUARD = 10;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_TARGET = 11;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_FAILURE_GUARD = 12;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_GUARD_EXPRESSION = 13;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_NO_GUARD_EXPRESSION = 14;
	public static final int				ACTIVITY_EDGE__ACTIVITY_EDGE_END_GUARD = 15;
	public static final int				INITIAL_NODE__INITIAL_NODE_INCOMING_EDGE = 16;
	public static final int				INITIAL_NODE__INITIAL_NODE_OUTGOING_EDGE = 17;
	public static final int				FLOW_FINAL_NODE__FLOW_FINAL_NODE_INCOMING_EDGE = 18;
	public static final int				FLOW_FINAL_NODE__FLOW_FINAL_NODE_OUTGOING_EDGE = 19;
	public static final int				ACTIVITY_FINAL_NODE__INCOMING_EDGE = 20;
	public static final int				ACTIVITY_FINAL_NODE__NO_OUTPUT_PARAMETER_VALUE = 21;
	public static final int				ACTIVITY_FINAL_NODE__OUTGOING_EDGE = 22;
	public static final int				ACTIVITY_FINAL_NODE__ONE_OUTPUT_PARAMETER_VALUE = 23;
	public static final int				EXPRESSION_ACTIVITY_NODE__ONE_OUTGOING_EDGE = 24;
	public static final int				EXPRESSION_ACTIVITY_NODE__ONE_INCOMING_EDGE = 25;
	public static final int				EXPRESSION_ACTIVITY_NODE__EXPRESSION_SPECIFIED = 26;
	public static final int				DECISION_MERGE_NODE__INCOMING_EDGE = 27;
	public static final int				DECISION_MERGE_NODE__MULTIPLE_EDGE_GUARDS = 28;
	public static final int				DECISION_MERGE_NODE__SINGLE_EDGE_GUARD = 29;
	public static final int				DECISION_MERGE_NODE__OUTGOING_EDGE = 30;
	public static final int				FORK_JOIN_NODE__INCOMING_EDGE = 31;
	public static final int				FORK_JOIN_NODE__OUTGOING_EDGE = 32;
	public static final int				STORY_NODE__INCOMING_EDGE = 33;
	public static final int				STORY_NODE__FOR_EACH_LOOP_BODY = 34;
	public static final int				STORY_NODE__STORY_PATTERN_SPECIFIED = 35;
	public static final int				STORY_NODE__SEMANTICS_SPECIFIED = 36;
	public static final int				STORY_NODE__FOR_EACH_MATCH_OUTGOING_EDGES = 37;
	public static final int				STORY_NODE__SINGLE_MATCH_OUTGOING_EDGES = 38;
	public static final int				STRUCTURED_NODE__INITIAL_NODE_CONTAINED = 39;
	public static final int				STRUCTURED_NODE__FINAL_NODE_CONTAINED = 40;
	public static final int				SEMAPHORE__TOKEN_COUNT_NOT_NEGATIVE = 41;
	public static final int				SEMAPHORE__RELEASE_EDGE = 42;
	public static final int				SEMAPHORE__ACQUIRE_EDGE = 43;
	public static final int				SYNCHRONIZATION_EDGE__WEIGHT_POSITIVE = 44;
	public static final int				ACQUIRE_EDGE__ACTIVITY_EDGE_SPECIFIED = 45;
	public static final int				RELEASE_EDGE__ACTIVITY_EDGE_SPECIFIED = 46;
	public static final int				ACTIVITY_PARAMETER__DIRECTION_SPECIFIED = 47;
	public static final int				ACTIVITY_PARAMETER__TYPE_SPECIFIED = 48;
	public static final int				OUTPUT_PARAMETER_VALUE__EXPRESSION_SPECFIED = 49;
	public static final int				OUTPUT_PARAMETER_VALUE__PARAMETER_SPECFIED = 50;
	public static final int				ACTIVITY_CALL_ACTION__CALL_ACTION_TYPE_NULL_WHEN_NO_RETURN_PARAMETER = 51;
	public static final int				ACTIVITY_CALL_ACTION__PARAMETERS_MATCH_ACTIVITY = 52;
	public static final int				ACTIVITY_CALL_ACTION__RETURN_VALUE_PARAMETER_EXISTS = 53;
	public static final int				ACTIVITY_CALL_ACTION__CALL_ACTION_TYPE_EQUALS_RETURN_PARAMETER_TYPE = 54;





	/**
	 * Creates an instance of the validator. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 */
	public MlsdmValidator()
	{
		super();
	}


	/**
	 * Returns the package of this validator switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected EPackage getEPackage()
	{
		return MlsdmPackage.eINSTANCE;
	}


	protected MlcoreValidator	mlcoreValidator	= MlcoreValidator.INSTANCE;

	/**
	 * Calls <code>validateXXX</code> for the corresponding classifier of the model. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		switch (classifierID)
		{
			case 0:
				return validateActivityNodeContainer((ActivityNodeContainer) value, diagnostics, context);
			case 1:
				return validateActivity((Activity) value, diagnostics, context);
			case 2:
				return validateActivityNode((ActivityNode) value, diagnostics, context);
			case 3:
				return validateActivityEdge((ActivityEdge) value, diagnostics, context);
			case 4:
				return validateInitialNode((InitialNode) value, diagnostics, context);
			case 5:
				return validateFlowFinalNode((FlowFinalNode) value, diagnostics, context);
			case 6:
				return validateActivityFinalNode((ActivityFinalNode) value, diagnostics, context);
			case 7:
				return validateExpressionActivityNode((ExpressionActivityNode) value, diagnostics, context);
			case 8:
				return validateDecisionMergeNode((DecisionMergeNode) value, diagnostics, context);
			case 9:
				return validateForkJoinNode((ForkJoinNode) value, diagnostics, context);
			case 10:
				return validateStoryNode((StoryNode) value, diagnostics, context);
			case 11:
				return validateStructuredNode((StructuredNode) value, diagnostics, context);
			case 12:
				return validateSemaphore((Semaphore) value, diagnostics, context);
			case 13:
				return validateSynchronizationEdge((SynchronizationEdge) value, diagnostics, context);
			case 14:
				return validateAcquireEdge((AcquireEdge) value, diagnostics, context);
			case 15:
				return validateReleaseEdge((ReleaseEdge) value, diagnostics, context);
			case 16:
				return validateActivityParameter((ActivityParameter) value, diagnostics, context);
			case 17:
				return validateOutputParameterValue((OutputParameterValue) value, diagnostics, context);
			case 18:
				return validateActivityCallAction((ActivityCallAction) value, diagnostics, context);
			case 19:
				return validateActivityEdgeGuardEnum((ActivityEdgeGuardEnum) value, diagnostics, context);
			case 20:
				return validateStoryNodeSemanticsEnum((StoryNodeSemanticsEnum) value, diagnostics, context);
			case 21:
				return validateActivityParameterDirectionEnum((ActivityParameterDirectionEnum) value, diagnostics, context);
			default:
				return true;
		}
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity Node Container</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityNodeContainer(ActivityNodeContainer activityNodeContainer, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		return validate_EveryDefaultConstraint(activityNodeContainer, diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivity(Activity activity, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(activity, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivity_OneInitialNode(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivity_ParameterDistinctNames(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivity_AtLeastOneFinalNode(activity, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivity_ActivityName(activity, diagnostics, context);
		return result;
	}


	/**
	 * Validates the OneInitialNode constraint of '<em>Activity</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivity_OneInitialNode(Activity activity, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activity.OneInitialNode(diagnostics, context);
	}


	/**
	 * Validates the ParameterDistinctNames constraint of '<em>Activity</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivity_ParameterDistinctNames(Activity activity, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activity.ParameterDistinctNames(diagnostics, context);
	}


	/**
	 * Validates the AtLeastOneFinalNode constraint of '<em>Activity</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivity_AtLeastOneFinalNode(Activity activity, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activity.AtLeastOneFinalNode(diagnostics, context);
	}


	/**
	 * Validates the ActivityName constraint of '<em>Activity</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivity_ActivityName(Activity activity, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activity.ActivityName(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity Node</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityNode(ActivityNode activityNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(activityNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(activityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(activityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(activityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(activityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(activityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(activityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(activityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(activityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(activityNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(activityEdge, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeEndGuard(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeBooleanGuard(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeSuccessGuard(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeGuardType(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeForEachGuard(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeSource(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeElseGuard(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeTarget(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeFailureGuard(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeGuardExpression(activityEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityEdge_ActivityEdgeNoGuardExpression(activityEdge, diagnostics, context);
		return result;
	}


	/**
	 * Validates the ActivityEdgeEndGuard constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeEndGuard(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeEndGuard(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeBooleanGuard constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeBooleanGuard(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeBooleanGuard(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeSuccessGuard constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeSuccessGuard(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeSuccessGuard(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeGuardType constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeGuardType(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeGuardType(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeForEachGuard constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeForEachGuard(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeForEachGuard(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeSource constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeSource(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeSource(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeElseGuard constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeElseGuard(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeElseGuard(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeTarget constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeTarget(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeTarget(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeFailureGuard constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeFailureGuard(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeFailureGuard(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeGuardExpression constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeGuardExpression(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeGuardExpression(diagnostics, context);
	}


	/**
	 * Validates the ActivityEdgeNoGuardExpression constraint of '<em>Activity Edge</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdge_ActivityEdgeNoGuardExpression(ActivityEdge activityEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityEdge.ActivityEdgeNoGuardExpression(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Initial Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateInitialNode(InitialNode initialNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(initialNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateInitialNode_InitialNodeOutgoingEdge(initialNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateInitialNode_InitialNodeIncomingEdge(initialNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the InitialNodeOutgoingEdge constraint of '<em>Initial Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateInitialNode_InitialNodeOutgoingEdge(InitialNode initialNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return initialNode.InitialNodeOutgoingEdge(diagnostics, context);
	}


	/**
	 * Validates the InitialNodeIncomingEdge constraint of '<em>Initial Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateInitialNode_InitialNodeIncomingEdge(InitialNode initialNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return initialNode.InitialNodeIncomingEdge(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Flow Final Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateFlowFinalNode(FlowFinalNode flowFinalNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(flowFinalNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateFlowFinalNode_FlowFinalNodeOutgoingEdge(flowFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateFlowFinalNode_FlowFinalNodeIncomingEdge(flowFinalNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the FlowFinalNodeOutgoingEdge constraint of '<em>Flow Final Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateFlowFinalNode_FlowFinalNodeOutgoingEdge(FlowFinalNode flowFinalNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return flowFinalNode.FlowFinalNodeOutgoingEdge(diagnostics, context);
	}


	/**
	 * Validates the FlowFinalNodeIncomingEdge constraint of '<em>Flow Final Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateFlowFinalNode_FlowFinalNodeIncomingEdge(FlowFinalNode flowFinalNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return flowFinalNode.FlowFinalNodeIncomingEdge(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity Final Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityFinalNode(ActivityFinalNode activityFinalNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(activityFinalNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityFinalNode_OneOutputParameterValue(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityFinalNode_IncomingEdge(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityFinalNode_NoOutputParameterValue(activityFinalNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityFinalNode_OutgoingEdge(activityFinalNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the OneOutputParameterValue constraint of '<em>Activity Final Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityFinalNode_OneOutputParameterValue(ActivityFinalNode activityFinalNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityFinalNode.OneOutputParameterValue(diagnostics, context);
	}


	/**
	 * Validates the IncomingEdge constraint of '<em>Activity Final Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityFinalNode_IncomingEdge(ActivityFinalNode activityFinalNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityFinalNode.IncomingEdge(diagnostics, context);
	}


	/**
	 * Validates the NoOutputParameterValue constraint of '<em>Activity Final Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityFinalNode_NoOutputParameterValue(ActivityFinalNode activityFinalNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityFinalNode.NoOutputParameterValue(diagnostics, context);
	}


	/**
	 * Validates the OutgoingEdge constraint of '<em>Activity Final Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityFinalNode_OutgoingEdge(ActivityFinalNode activityFinalNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityFinalNode.OutgoingEdge(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Expression Activity Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateExpressionActivityNode(ExpressionActivityNode expressionActivityNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(expressionActivityNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateExpressionActivityNode_ExpressionSpecified(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateExpressionActivityNode_OneOutgoingEdge(expressionActivityNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateExpressionActivityNode_OneIncomingEdge(expressionActivityNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the ExpressionSpecified constraint of '<em>Expression Activity Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateExpressionActivityNode_ExpressionSpecified(ExpressionActivityNode expressionActivityNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return expressionActivityNode.ExpressionSpecified(diagnostics, context);
	}


	/**
	 * Validates the OneOutgoingEdge constraint of '<em>Expression Activity Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateExpressionActivityNode_OneOutgoingEdge(ExpressionActivityNode expressionActivityNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return expressionActivityNode.OneOutgoingEdge(diagnostics, context);
	}


	/**
	 * Validates the OneIncomingEdge constraint of '<em>Expression Activity Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateExpressionActivityNode_OneIncomingEdge(ExpressionActivityNode expressionActivityNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return expressionActivityNode.OneIncomingEdge(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Decision Merge Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateDecisionMergeNode(DecisionMergeNode decisionMergeNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(decisionMergeNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateDecisionMergeNode_OutgoingEdge(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateDecisionMergeNode_IncomingEdge(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateDecisionMergeNode_MultipleEdgeGuards(decisionMergeNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateDecisionMergeNode_SingleEdgeGuard(decisionMergeNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the OutgoingEdge constraint of '<em>Decision Merge Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateDecisionMergeNode_OutgoingEdge(DecisionMergeNode decisionMergeNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return decisionMergeNode.OutgoingEdge(diagnostics, context);
	}


	/**
	 * Validates the IncomingEdge constraint of '<em>Decision Merge Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateDecisionMergeNode_IncomingEdge(DecisionMergeNode decisionMergeNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return decisionMergeNode.IncomingEdge(diagnostics, context);
	}


	/**
	 * Validates the MultipleEdgeGuards constraint of '<em>Decision Merge Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateDecisionMergeNode_MultipleEdgeGuards(DecisionMergeNode decisionMergeNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return decisionMergeNode.MultipleEdgeGuards(diagnostics, context);
	}


	/**
	 * Validates the SingleEdgeGuard constraint of '<em>Decision Merge Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateDecisionMergeNode_SingleEdgeGuard(DecisionMergeNode decisionMergeNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return decisionMergeNode.SingleEdgeGuard(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Fork Join Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateForkJoinNode(ForkJoinNode forkJoinNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(forkJoinNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateForkJoinNode_OutgoingEdge(forkJoinNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateForkJoinNode_IncomingEdge(forkJoinNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the OutgoingEdge constraint of '<em>Fork Join Node</em>'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 */
	public boolean validateForkJoinNode_OutgoingEdge(ForkJoinNode forkJoinNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return forkJoinNode.OutgoingEdge(diagnostics, context);
	}


	/**
	 * Validates the IncomingEdge constraint of '<em>Fork Join Node</em>'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 */
	public boolean validateForkJoinNode_IncomingEdge(ForkJoinNode forkJoinNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return forkJoinNode.IncomingEdge(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Story Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStoryNode(StoryNode storyNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(storyNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateStoryNode_SingleMatchOutgoingEdges(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateStoryNode_IncomingEdge(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateStoryNode_ForEachLoopBody(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateStoryNode_StoryPatternSpecified(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateStoryNode_SemanticsSpecified(storyNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateStoryNode_ForEachMatchOutgoingEdges(storyNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the SingleMatchOutgoingEdges constraint of '<em>Story Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStoryNode_SingleMatchOutgoingEdges(StoryNode storyNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return storyNode.SingleMatchOutgoingEdges(diagnostics, context);
	}


	/**
	 * Validates the IncomingEdge constraint of '<em>Story Node</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStoryNode_IncomingEdge(StoryNode storyNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return storyNode.IncomingEdge(diagnostics, context);
	}


	/**
	 * Validates the ForEachLoopBody constraint of '<em>Story Node</em>'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 */
	public boolean validateStoryNode_ForEachLoopBody(StoryNode storyNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return storyNode.ForEachLoopBody(diagnostics, context);
	}


	/**
	 * Validates the StoryPatternSpecified constraint of '<em>Story Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStoryNode_StoryPatternSpecified(StoryNode storyNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return storyNode.StoryPatternSpecified(diagnostics, context);
	}


	/**
	 * Validates the SemanticsSpecified constraint of '<em>Story Node</em>'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 */
	public boolean validateStoryNode_SemanticsSpecified(StoryNode storyNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return storyNode.SemanticsSpecified(diagnostics, context);
	}


	/**
	 * Validates the ForEachMatchOutgoingEdges constraint of '<em>Story Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStoryNode_ForEachMatchOutgoingEdges(StoryNode storyNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return storyNode.ForEachMatchOutgoingEdges(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Structured Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStructuredNode(StructuredNode structuredNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(structuredNode, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateStructuredNode_FinalNodeContained(structuredNode, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateStructuredNode_InitialNodeContained(structuredNode, diagnostics, context);
		return result;
	}


	/**
	 * Validates the FinalNodeContained constraint of '<em>Structured Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStructuredNode_FinalNodeContained(StructuredNode structuredNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return structuredNode.FinalNodeContained(diagnostics, context);
	}


	/**
	 * Validates the InitialNodeContained constraint of '<em>Structured Node</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStructuredNode_InitialNodeContained(StructuredNode structuredNode, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return structuredNode.InitialNodeContained(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Semaphore</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateSemaphore(Semaphore semaphore, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(semaphore, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateSemaphore_AcquireEdge(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateSemaphore_TokenCountNotNegative(semaphore, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateSemaphore_ReleaseEdge(semaphore, diagnostics, context);
		return result;
	}


	/**
	 * Validates the AcquireEdge constraint of '<em>Semaphore</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateSemaphore_AcquireEdge(Semaphore semaphore, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return semaphore.AcquireEdge(diagnostics, context);
	}


	/**
	 * Validates the TokenCountNotNegative constraint of '<em>Semaphore</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateSemaphore_TokenCountNotNegative(Semaphore semaphore, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return semaphore.TokenCountNotNegative(diagnostics, context);
	}


	/**
	 * Validates the ReleaseEdge constraint of '<em>Semaphore</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateSemaphore_ReleaseEdge(Semaphore semaphore, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return semaphore.ReleaseEdge(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Synchronization Edge</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateSynchronizationEdge(SynchronizationEdge synchronizationEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(synchronizationEdge, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(synchronizationEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateSynchronizationEdge_WeightPositive(synchronizationEdge, diagnostics, context);
		return result;
	}


	/**
	 * Validates the WeightPositive constraint of '<em>Synchronization Edge</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateSynchronizationEdge_WeightPositive(SynchronizationEdge synchronizationEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return synchronizationEdge.WeightPositive(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Acquire Edge</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateAcquireEdge(AcquireEdge acquireEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(acquireEdge, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateSynchronizationEdge_WeightPositive(acquireEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateAcquireEdge_ActivityEdgeSpecified(acquireEdge, diagnostics, context);
		return result;
	}


	/**
	 * Validates the ActivityEdgeSpecified constraint of '<em>Acquire Edge</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateAcquireEdge_ActivityEdgeSpecified(AcquireEdge acquireEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return acquireEdge.ActivityEdgeSpecified(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Release Edge</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateReleaseEdge(ReleaseEdge releaseEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(releaseEdge, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateSynchronizationEdge_WeightPositive(releaseEdge, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateReleaseEdge_ActivityEdgeSpecified(releaseEdge, diagnostics, context);
		return result;
	}


	/**
	 * Validates the ActivityEdgeSpecified constraint of '<em>Release Edge</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateReleaseEdge_ActivityEdgeSpecified(ReleaseEdge releaseEdge, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return releaseEdge.ActivityEdgeSpecified(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity Parameter</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityParameter(ActivityParameter activityParameter, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(activityParameter, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityParameter_TypeSpecified(activityParameter, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityParameter_DirectionSpecified(activityParameter, diagnostics, context);
		return result;
	}


	/**
	 * Validates the TypeSpecified constraint of '<em>Activity Parameter</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityParameter_TypeSpecified(ActivityParameter activityParameter, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityParameter.TypeSpecified(diagnostics, context);
	}


	/**
	 * Validates the DirectionSpecified constraint of '<em>Activity Parameter</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityParameter_DirectionSpecified(ActivityParameter activityParameter, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityParameter.DirectionSpecified(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Output Parameter Value</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateOutputParameterValue(OutputParameterValue outputParameterValue, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(outputParameterValue, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateOutputParameterValue_ParameterSpecfied(outputParameterValue, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateOutputParameterValue_ExpressionSpecfied(outputParameterValue, diagnostics, context);
		return result;
	}


	/**
	 * Validates the ParameterSpecfied constraint of '<em>Output Parameter Value</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateOutputParameterValue_ParameterSpecfied(OutputParameterValue outputParameterValue, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return outputParameterValue.ParameterSpecfied(diagnostics, context);
	}


	/**
	 * Validates the ExpressionSpecfied constraint of '<em>Output Parameter Value</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateOutputParameterValue_ExpressionSpecfied(OutputParameterValue outputParameterValue, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return outputParameterValue.ExpressionSpecfied(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity Call Action</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityCallAction(ActivityCallAction activityCallAction, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		if (!validate_NoCircularContainment(activityCallAction, diagnostics, context))
			return false;
		boolean result = validate_EveryMultiplicityConforms(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryDataValueConforms(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryReferenceIsContained(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryBidirectionalReferenceIsPaired(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryProxyResolves(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_UniqueID(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryKeyUnique(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validate_EveryMapEntryUnique(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= mlcoreValidator.validateMLElementWithUUID_UUIDNotEmpty(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityCallAction_CallActionTypeEqualsReturnParameterType(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityCallAction_CallActionTypeNullWhenNoReturnParameter(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityCallAction_ParametersMatchActivity(activityCallAction, diagnostics, context);
		if (result || diagnostics != null)
			result &= validateActivityCallAction_ReturnValueParameterExists(activityCallAction, diagnostics, context);
		return result;
	}


	/**
	 * Validates the CallActionTypeEqualsReturnParameterType constraint of '<em>Activity Call Action</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityCallAction_CallActionTypeEqualsReturnParameterType(ActivityCallAction activityCallAction, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityCallAction.CallActionTypeEqualsReturnParameterType(diagnostics, context);
	}


	/**
	 * Validates the CallActionTypeNullWhenNoReturnParameter constraint of '<em>Activity Call Action</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityCallAction_CallActionTypeNullWhenNoReturnParameter(ActivityCallAction activityCallAction, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityCallAction.CallActionTypeNullWhenNoReturnParameter(diagnostics, context);
	}


	/**
	 * Validates the ParametersMatchActivity constraint of '<em>Activity Call Action</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityCallAction_ParametersMatchActivity(ActivityCallAction activityCallAction, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityCallAction.ParametersMatchActivity(diagnostics, context);
	}


	/**
	 * Validates the ReturnValueParameterExists constraint of '<em>Activity Call Action</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityCallAction_ReturnValueParameterExists(ActivityCallAction activityCallAction, DiagnosticChain diagnostics, Map<Object, Object> context)
	{

		return activityCallAction.ReturnValueParameterExists(diagnostics, context);
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity Edge Guard Enum</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityEdgeGuardEnum(ActivityEdgeGuardEnum activityEdgeGuardEnum, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		return true;
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Story Node Semantics Enum</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateStoryNodeSemanticsEnum(StoryNodeSemanticsEnum storyNodeSemanticsEnum, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		return true;
	}


	/**
	 * Validates the Every_Default_Constraint constraint of '<em>Activity Parameter Direction Enum</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean validateActivityParameterDirectionEnum(ActivityParameterDirectionEnum activityParameterDirectionEnum, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		return true;
	}


	/**
	 * Returns the resource locator that will be used to fetch messages for this validator's diagnostics. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator()
	{
		return super.getResourceLocator();
	}

} //MlsdmValidator
