/*
 * Builds at runtime the Ecore description of the mlsdm model: containers of nodes, edges and
 * semaphores, the node kinds, guarded edges, parameters and call actions, with their references,
 * attributes and invariant operations. init obtains the instance, makes the referenced packages
 * ready, then runs createPackageContents, which creates every classifier, feature and operation
 * under its ID, and initializePackageContents, which sets names, supertypes, types, bounds and
 * opposites. The getters return those objects by position in each class's own feature or operation
 * list, so they depend on the order of creation in phase one.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlexpressions.MlexpressionsPackage;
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
import de.galvirix.mlsdm.MlsdmFactory;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.ReleaseEdge;
import de.galvirix.mlsdm.Semaphore;
import de.galvirix.mlsdm.StoryNode;
import de.galvirix.mlsdm.StoryNodeSemanticsEnum;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.SynchronizationEdge;
import de.galvirix.mlsdm.util.MlsdmValidator;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF metadata of the mlsdm model, built in code (createPackageContents, then
 * initializePackageContents) and registered by init().
 */
public class MlsdmPackageImpl extends EPackageImpl implements MlsdmPackage {
    /**
     * Each classifier field stays null until createPackageContents assigns it. Before that, the
     * class getters return null and the feature and operation getters throw NullPointerException.
     * ActivityNodeContainer receives classifier ID 0 and is declared abstract and an interface, so
     * no instance of it is ever created.
     */
    private EClass activityNodeContainerEClass = null;

    private EClass activityEClass = null;

    /**
     * Abstract base, ID 2, of the eight node classes. InitialNode, FlowFinalNode,
     * ActivityFinalNode, ExpressionActivityNode, DecisionMergeNode, ForkJoinNode, StoryNode and
     * StructuredNode each get it as a supertype in initializePackageContents.
     */
    private EClass activityNodeEClass = null;

    private EClass activityEdgeEClass = null;

    private EClass initialNodeEClass = null;

    private EClass flowFinalNodeEClass = null;

    private EClass activityFinalNodeEClass = null;

    private EClass expressionActivityNodeEClass = null;

    private EClass decisionMergeNodeEClass = null;

    private EClass forkJoinNodeEClass = null;

    private EClass storyNodeEClass = null;

    private EClass structuredNodeEClass = null;

    private EClass semaphoreEClass = null;

    /**
     * Abstract class, ID 13, and the supertype of AcquireEdge and ReleaseEdge. Both inherit its
     * container reference, its weight attribute and its WeightPositive invariant.
     */
    private EClass synchronizationEdgeEClass = null;

    private EClass acquireEdgeEClass = null;

    private EClass releaseEdgeEClass = null;

    private EClass activityParameterEClass = null;

    private EClass outputParameterValueEClass = null;

    private EClass activityCallActionEClass = null;

    /**
     * The three enum fields get classifier IDs 19 to 21. MlsdmFactoryImpl.createFromString and
     * convertToString switch on these same IDs.
     */
    private EEnum activityEdgeGuardEnumEEnum = null;

    private EEnum storyNodeSemanticsEnumEEnum = null;

    private EEnum activityParameterDirectionEnumEEnum = null;

    private MlsdmPackageImpl() {
        // Private, so instances come only from init. The factory passed here is the one that
        // getMlsdmFactory later returns through getEFactoryInstance.
        super("http://www.galvirix.de/mlsdm/1.0", MlsdmFactory.eINSTANCE);
    }

    /**
     * Static, so it covers every caller of init. Once it is true, init builds nothing more and
     * answers from the registry.
     */
    private static boolean isInited = false;

    /**
     * Returns the package, building and registering it on the first call.
     */
    public static MlsdmPackage init() {
        // A later call gets whatever the registry holds under the URI, and so does a call that
        // re-enters while the referenced packages are being built below.
        if (isInited)
            return (MlsdmPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlsdm/1.0");

        // The constructor registers the new instance under the namespace URI.
        MlsdmPackageImpl theMlsdmPackage = (MlsdmPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlsdm/1.0") instanceof MlsdmPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlsdm/1.0")
                : new MlsdmPackageImpl());

        // The flag is raised before any other package is touched. If building one of them calls
        // back into init, that call gets the instance the constructor already registered and does
        // not create a second one. At that moment the instance is still empty; the two phases
        // below fill it.
        isInited = true;

        // The packages this one refers to are built first.
        MlcorePackage.eINSTANCE.eClass();
        MlexpressionsPackage.eINSTANCE.eClass();
        MlcallactionsPackage.eINSTANCE.eClass();
        MlstorypatternsPackage.eINSTANCE.eClass();

        // The two phases must run in this order. initializePackageContents reads features through
        // the getters, and those index lists that only createPackageContents fills. It also looks
        // up the four packages initialized above by URI and casts them, so those packages must
        // already be registered.
        theMlsdmPackage.createPackageContents();
        theMlsdmPackage.initializePackageContents();

        // Registers the validator, so that Diagnostician runs the invariants of this package.
        EValidator.Registry.INSTANCE.put(theMlsdmPackage, new EValidator.Descriptor() {
            @Override
            public EValidator getEValidator() {
                // The descriptor returns the shared MlsdmValidator.INSTANCE each time it is asked;
                // it does not create a new validator.
                return MlsdmValidator.INSTANCE;
            }
        });

        // Freezing marks the metadata as complete. The remaining steps of init only register the
        // package and do not change its contents.
        theMlsdmPackage.freeze();
        // Stores the finished package under its namespace URI. This is the key that the isInited
        // branch above and MlsdmFactoryImpl.init read from the registry.
        EPackage.Registry.INSTANCE.put("http://www.galvirix.de/mlsdm/1.0", theMlsdmPackage);
        return theMlsdmPackage;
    }

    @Override
    public EClass getActivityNodeContainer() {
        return activityNodeContainerEClass;
    }

    @Override
    public EReference getActivityNodeContainer_Edges() {
        // getEStructuralFeatures holds only the features declared on the class itself, in the
        // order createPackageContents created them. Here edges, nodes, semaphores and
        // synchronizationEdges are positions 0 to 3. They are also IDs 0 to 3, because no
        // supertype is added to ActivityNodeContainer.
        return (EReference) activityNodeContainerEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getActivityNodeContainer_Nodes() {
        return (EReference) activityNodeContainerEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getActivityNodeContainer_Semaphores() {
        return (EReference) activityNodeContainerEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getActivityNodeContainer_SynchronizationEdges() {
        return (EReference) activityNodeContainerEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EClass getActivity() {
        return activityEClass;
    }

    @Override
    public EReference getActivity_Parameters() {
        // parameters is Activity's only own feature, so it sits at position 0 even though
        // createPackageContents created it with feature ID 9. The ID counts the features Activity
        // inherits; the list index does not.
        return (EReference) activityEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EOperation getActivity__ParameterDistinctNames__DiagnosticChain_Map() {
        // Operation getters work the same way on getEOperations. Activity's four invariants were
        // created with IDs 1 to 4 and occupy positions 0 to 3. initializePackageContents names
        // them through these getters, so position 0 becomes ParameterDistinctNames, 1
        // AtLeastOneFinalNode, 2 ActivityName and 3 OneInitialNode.
        return activityEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getActivity__AtLeastOneFinalNode__DiagnosticChain_Map() {
        return activityEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getActivity__ActivityName__DiagnosticChain_Map() {
        return activityEClass.getEOperations().get(2);
    }

    @Override
    public EOperation getActivity__OneInitialNode__DiagnosticChain_Map() {
        return activityEClass.getEOperations().get(3);
    }

    @Override
    public EClass getActivityNode() {
        return activityNodeEClass;
    }

    @Override
    public EReference getActivityNode_OutgoingEdges() {
        // outgoingEdges, incomingEdges and activityNodeContainer are positions 0 to 2 and were
        // created with feature IDs 2 to 4. Subclasses such as ActivityFinalNode therefore number
        // their own features from 5.
        return (EReference) activityNodeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getActivityNode_IncomingEdges() {
        return (EReference) activityNodeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getActivityNode_ActivityNodeContainer() {
        return (EReference) activityNodeEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getActivityEdge() {
        return activityEdgeEClass;
    }

    @Override
    public EReference getActivityEdge_Source() {
        // ActivityEdge's own features were created with IDs 2 to 9, so each position here is its
        // ID minus 2; source is position 0, ID 2.
        return (EReference) activityEdgeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getActivityEdge_Target() {
        return (EReference) activityEdgeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getActivityEdge_ActivityNodeContainer() {
        return (EReference) activityEdgeEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getActivityEdge_GuardType() {
        // guardType is the fourth of ActivityEdge's eight own features and the only attribute
        // among them. That is why this getter casts to EAttribute while its neighbours cast to
        // EReference. If the creation order in phase one changed, these casts would fail with
        // ClassCastException.
        return (EAttribute) activityEdgeEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EReference getActivityEdge_GuardExpression() {
        return (EReference) activityEdgeEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EReference getActivityEdge_AcquireEdges() {
        return (EReference) activityEdgeEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EReference getActivityEdge_ReleaseEdges() {
        return (EReference) activityEdgeEClass.getEStructuralFeatures().get(6);
    }

    @Override
    public EReference getActivityEdge_AssertionExpressions() {
        return (EReference) activityEdgeEClass.getEStructuralFeatures().get(7);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeBooleanGuard__DiagnosticChain_Map() {
        // ActivityEdge's eleven invariants were created with IDs 1 to 11 and are read here at
        // positions 0 to 10. Each getter and the initInvariant call that names it must stay paired
        // at the same position.
        return activityEdgeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeSuccessGuard__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeGuardType__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(2);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeForEachGuard__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(3);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeSource__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(4);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeElseGuard__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(5);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeTarget__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(6);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeFailureGuard__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(7);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeGuardExpression__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(8);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeNoGuardExpression__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(9);
    }

    @Override
    public EOperation getActivityEdge__ActivityEdgeEndGuard__DiagnosticChain_Map() {
        return activityEdgeEClass.getEOperations().get(10);
    }

    @Override
    public EClass getInitialNode() {
        return initialNodeEClass;
    }

    @Override
    public EOperation getInitialNode__InitialNodeIncomingEdge__DiagnosticChain_Map() {
        // InitialNode declares no features, only these two invariants, at positions 0 and 1
        // (operation IDs 1 and 2).
        return initialNodeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getInitialNode__InitialNodeOutgoingEdge__DiagnosticChain_Map() {
        return initialNodeEClass.getEOperations().get(1);
    }

    @Override
    public EClass getFlowFinalNode() {
        return flowFinalNodeEClass;
    }

    @Override
    public EOperation getFlowFinalNode__FlowFinalNodeIncomingEdge__DiagnosticChain_Map() {
        return flowFinalNodeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getFlowFinalNode__FlowFinalNodeOutgoingEdge__DiagnosticChain_Map() {
        return flowFinalNodeEClass.getEOperations().get(1);
    }

    @Override
    public EClass getActivityFinalNode() {
        return activityFinalNodeEClass;
    }

    @Override
    public EReference getActivityFinalNode_OutputParameterValues() {
        // outputParameterValues and activity were created with IDs 5 and 6, right after the IDs 2
        // to 4 that ActivityFinalNode inherits from ActivityNode.
        return (EReference) activityFinalNodeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getActivityFinalNode_Activity() {
        // The activity feature at position 1 is derived and read-only (see
        // initializePackageContents), yet it is fetched the same way as stored features.
        return (EReference) activityFinalNodeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EOperation getActivityFinalNode__IncomingEdge__DiagnosticChain_Map() {
        return activityFinalNodeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getActivityFinalNode__NoOutputParameterValue__DiagnosticChain_Map() {
        return activityFinalNodeEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getActivityFinalNode__OutgoingEdge__DiagnosticChain_Map() {
        return activityFinalNodeEClass.getEOperations().get(2);
    }

    @Override
    public EOperation getActivityFinalNode__OneOutputParameterValue__DiagnosticChain_Map() {
        return activityFinalNodeEClass.getEOperations().get(3);
    }

    @Override
    public EClass getExpressionActivityNode() {
        return expressionActivityNodeEClass;
    }

    @Override
    public EReference getExpressionActivityNode_Expressions() {
        // expressions is ExpressionActivityNode's only own feature, at position 0. It was created
        // with ID 8 because the class inherits the features of both ActivityNode and
        // MLNamedElement.
        return (EReference) expressionActivityNodeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EOperation getExpressionActivityNode__OneOutgoingEdge__DiagnosticChain_Map() {
        return expressionActivityNodeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getExpressionActivityNode__OneIncomingEdge__DiagnosticChain_Map() {
        return expressionActivityNodeEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getExpressionActivityNode__ExpressionSpecified__DiagnosticChain_Map() {
        return expressionActivityNodeEClass.getEOperations().get(2);
    }

    @Override
    public EClass getDecisionMergeNode() {
        return decisionMergeNodeEClass;
    }

    @Override
    public EOperation getDecisionMergeNode__IncomingEdge__DiagnosticChain_Map() {
        return decisionMergeNodeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getDecisionMergeNode__MultipleEdgeGuards__DiagnosticChain_Map() {
        return decisionMergeNodeEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getDecisionMergeNode__SingleEdgeGuard__DiagnosticChain_Map() {
        return decisionMergeNodeEClass.getEOperations().get(2);
    }

    @Override
    public EOperation getDecisionMergeNode__OutgoingEdge__DiagnosticChain_Map() {
        return decisionMergeNodeEClass.getEOperations().get(3);
    }

    @Override
    public EClass getForkJoinNode() {
        return forkJoinNodeEClass;
    }

    @Override
    public EOperation getForkJoinNode__IncomingEdge__DiagnosticChain_Map() {
        return forkJoinNodeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getForkJoinNode__OutgoingEdge__DiagnosticChain_Map() {
        return forkJoinNodeEClass.getEOperations().get(1);
    }

    @Override
    public EClass getStoryNode() {
        return storyNodeEClass;
    }

    @Override
    public EReference getStoryNode_StoryPattern() {
        // storyPattern is position 0 and semantics position 1. They were created with IDs 8 and 9,
        // after the features StoryNode inherits from ActivityNode and MLNamedElement.
        return (EReference) storyNodeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getStoryNode_Semantics() {
        // The attribute at position 1 is why this getter casts to EAttribute while
        // getStoryNode_StoryPattern casts to EReference.
        return (EAttribute) storyNodeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EOperation getStoryNode__IncomingEdge__DiagnosticChain_Map() {
        return storyNodeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getStoryNode__ForEachLoopBody__DiagnosticChain_Map() {
        return storyNodeEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getStoryNode__StoryPatternSpecified__DiagnosticChain_Map() {
        return storyNodeEClass.getEOperations().get(2);
    }

    @Override
    public EOperation getStoryNode__SemanticsSpecified__DiagnosticChain_Map() {
        return storyNodeEClass.getEOperations().get(3);
    }

    @Override
    public EOperation getStoryNode__ForEachMatchOutgoingEdges__DiagnosticChain_Map() {
        return storyNodeEClass.getEOperations().get(4);
    }

    @Override
    public EOperation getStoryNode__SingleMatchOutgoingEdges__DiagnosticChain_Map() {
        return storyNodeEClass.getEOperations().get(5);
    }

    @Override
    public EClass getStructuredNode() {
        return structuredNodeEClass;
    }

    @Override
    public EOperation getStructuredNode__InitialNodeContained__DiagnosticChain_Map() {
        // StructuredNode has no own features, so only its two invariants appear in its lists.
        return structuredNodeEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getStructuredNode__FinalNodeContained__DiagnosticChain_Map() {
        return structuredNodeEClass.getEOperations().get(1);
    }

    @Override
    public EClass getSemaphore() {
        return semaphoreEClass;
    }

    @Override
    public EReference getSemaphore_ActivityNodeContainer() {
        // Semaphore's features mix kinds: position 0 is the container reference, 1 the tokenCount
        // attribute, and 2 and 3 the acquire and release references. This matches the reference,
        // attribute, reference, reference sequence in phase one, with IDs 5 to 8.
        return (EReference) semaphoreEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getSemaphore_TokenCount() {
        return (EAttribute) semaphoreEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getSemaphore_AcquireEdges() {
        return (EReference) semaphoreEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getSemaphore_ReleaseEdges() {
        return (EReference) semaphoreEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EOperation getSemaphore__TokenCountNotNegative__DiagnosticChain_Map() {
        return semaphoreEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getSemaphore__ReleaseEdge__DiagnosticChain_Map() {
        return semaphoreEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getSemaphore__AcquireEdge__DiagnosticChain_Map() {
        return semaphoreEClass.getEOperations().get(2);
    }

    @Override
    public EClass getSynchronizationEdge() {
        return synchronizationEdgeEClass;
    }

    @Override
    public EReference getSynchronizationEdge_ActivityNodeContainer() {
        // activityNodeContainer and weight are positions 0 and 1, created with IDs 2 and 3.
        // AcquireEdge and ReleaseEdge inherit both and so begin their own references at ID 4.
        return (EReference) synchronizationEdgeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getSynchronizationEdge_Weight() {
        return (EAttribute) synchronizationEdgeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EOperation getSynchronizationEdge__WeightPositive__DiagnosticChain_Map() {
        return synchronizationEdgeEClass.getEOperations().get(0);
    }

    @Override
    public EClass getAcquireEdge() {
        return acquireEdgeEClass;
    }

    @Override
    public EReference getAcquireEdge_ActivityEdge() {
        // AcquireEdge's own references are positions 0 and 1 (IDs 4 and 5). The features inherited
        // from SynchronizationEdge are not in this list and are read through the
        // getSynchronizationEdge getters.
        return (EReference) acquireEdgeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getAcquireEdge_Semaphore() {
        return (EReference) acquireEdgeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EOperation getAcquireEdge__ActivityEdgeSpecified__DiagnosticChain_Map() {
        // The only own operation is at position 0 but carries ID 2, one past the WeightPositive
        // operation at ID 1 that AcquireEdge inherits from SynchronizationEdge.
        return acquireEdgeEClass.getEOperations().get(0);
    }

    @Override
    public EClass getReleaseEdge() {
        return releaseEdgeEClass;
    }

    @Override
    public EReference getReleaseEdge_ActivityEdge() {
        // ReleaseEdge mirrors AcquireEdge exactly: the same positions, IDs 4 and 5, and operation
        // ID 2.
        return (EReference) releaseEdgeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getReleaseEdge_Semaphore() {
        return (EReference) releaseEdgeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EOperation getReleaseEdge__ActivityEdgeSpecified__DiagnosticChain_Map() {
        return releaseEdgeEClass.getEOperations().get(0);
    }

    @Override
    public EClass getActivityParameter() {
        return activityParameterEClass;
    }

    @Override
    public EAttribute getActivityParameter_Direction() {
        // ActivityParameter creates its attribute before its reference. Position 0 is therefore
        // direction, cast to EAttribute, and position 1 is the activity back reference.
        return (EAttribute) activityParameterEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getActivityParameter_Activity() {
        return (EReference) activityParameterEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EOperation getActivityParameter__DirectionSpecified__DiagnosticChain_Map() {
        return activityParameterEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getActivityParameter__TypeSpecified__DiagnosticChain_Map() {
        return activityParameterEClass.getEOperations().get(1);
    }

    @Override
    public EClass getOutputParameterValue() {
        return outputParameterValueEClass;
    }

    @Override
    public EReference getOutputParameterValue_Parameter() {
        // parameter, expression and activityFinalNode are positions 0 to 2, created with IDs 2 to
        // 4.
        return (EReference) outputParameterValueEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getOutputParameterValue_Expression() {
        return (EReference) outputParameterValueEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getOutputParameterValue_ActivityFinalNode() {
        return (EReference) outputParameterValueEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EOperation getOutputParameterValue__ExpressionSpecfied__DiagnosticChain_Map() {
        return outputParameterValueEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getOutputParameterValue__ParameterSpecfied__DiagnosticChain_Map() {
        return outputParameterValueEClass.getEOperations().get(1);
    }

    @Override
    public EClass getActivityCallAction() {
        return activityCallActionEClass;
    }

    @Override
    public EReference getActivityCallAction_Activity() {
        // ActivityCallAction's own features were created with IDs 4 to 6 after those inherited
        // from ParameterizedCallAction. activity and returnValueParameter are positions 0 and 1.
        return (EReference) activityCallActionEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getActivityCallAction_ReturnValueParameter() {
        return (EReference) activityCallActionEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getActivityCallAction_ImportOutputParameters() {
        // importOutputParameters was created last, so it is position 2 and the only EAttribute
        // among the three.
        return (EAttribute) activityCallActionEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EOperation getActivityCallAction__CallActionTypeNullWhenNoReturnParameter__DiagnosticChain_Map() {
        return activityCallActionEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getActivityCallAction__ParametersMatchActivity__DiagnosticChain_Map() {
        return activityCallActionEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getActivityCallAction__ReturnValueParameterExists__DiagnosticChain_Map() {
        return activityCallActionEClass.getEOperations().get(2);
    }

    @Override
    public EOperation getActivityCallAction__CallActionTypeEqualsReturnParameterType__DiagnosticChain_Map() {
        return activityCallActionEClass.getEOperations().get(3);
    }

    @Override
    public EEnum getActivityEdgeGuardEnum() {
        // The enum getters return the EEnum fields directly and need no list index. They are null
        // until phase one has run.
        return activityEdgeGuardEnumEEnum;
    }

    @Override
    public EEnum getStoryNodeSemanticsEnum() {
        return storyNodeSemanticsEnumEEnum;
    }

    @Override
    public EEnum getActivityParameterDirectionEnum() {
        return activityParameterDirectionEnumEEnum;
    }

    @Override
    public MlsdmFactory getMlsdmFactory() {
        // Returns the factory passed to the constructor, MlsdmFactory.eINSTANCE, cast to its mlsdm
        // interface.
        return (MlsdmFactory) getEFactoryInstance();
    }

    /**
     * Guards createPackageContents against a second run. A second run would add duplicate features
     * and operations and replace every classifier field.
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

        // Each classifier ID passed to createEClass or createEEnum equals its position among the
        // classifiers, 0 to 21, and the case labels in MlsdmFactoryImpl. The feature and operation
        // calls under each class must keep this order, because the getters read them back by
        // position.
        activityNodeContainerEClass = createEClass(0);
        createEReference(activityNodeContainerEClass, 0);
        createEReference(activityNodeContainerEClass, 1);
        createEReference(activityNodeContainerEClass, 2);
        createEReference(activityNodeContainerEClass, 3);

        activityEClass = createEClass(1);
        // parameters is Activity's first own feature, yet it gets ID 9. The lower IDs belong to
        // the features Activity receives through the supertypes added in
        // initializePackageContents.
        createEReference(activityEClass, 9);
        createEOperation(activityEClass, 1);
        createEOperation(activityEClass, 2);
        createEOperation(activityEClass, 3);
        createEOperation(activityEClass, 4);

        activityNodeEClass = createEClass(2);
        // ActivityNode's own references start at ID 2, so IDs 0 and 1 are taken by inherited
        // features. Every node subclass sees these three references as IDs 2 to 4.
        createEReference(activityNodeEClass, 2);
        createEReference(activityNodeEClass, 3);
        createEReference(activityNodeEClass, 4);

        activityEdgeEClass = createEClass(3);
        // Worked numbering: the first own ActivityEdge feature is ID 2. source, target and
        // activityNodeContainer become 2 to 4, guardType 5, and guardExpression, acquireEdges,
        // releaseEdges and assertionExpressions 6 to 9.
        createEReference(activityEdgeEClass, 2);
        createEReference(activityEdgeEClass, 3);
        createEReference(activityEdgeEClass, 4);
        createEAttribute(activityEdgeEClass, 5);
        createEReference(activityEdgeEClass, 6);
        createEReference(activityEdgeEClass, 7);
        createEReference(activityEdgeEClass, 8);
        createEReference(activityEdgeEClass, 9);
        // The eleven invariants take operation IDs 1 to 11 and list positions 0 to 10, in the
        // order their getters expect.
        createEOperation(activityEdgeEClass, 1);
        createEOperation(activityEdgeEClass, 2);
        createEOperation(activityEdgeEClass, 3);
        createEOperation(activityEdgeEClass, 4);
        createEOperation(activityEdgeEClass, 5);
        createEOperation(activityEdgeEClass, 6);
        createEOperation(activityEdgeEClass, 7);
        createEOperation(activityEdgeEClass, 8);
        createEOperation(activityEdgeEClass, 9);
        createEOperation(activityEdgeEClass, 10);
        createEOperation(activityEdgeEClass, 11);

        initialNodeEClass = createEClass(4);
        createEOperation(initialNodeEClass, 1);
        createEOperation(initialNodeEClass, 2);

        flowFinalNodeEClass = createEClass(5);
        createEOperation(flowFinalNodeEClass, 1);
        createEOperation(flowFinalNodeEClass, 2);

        activityFinalNodeEClass = createEClass(6);
        // ActivityFinalNode continues ActivityNode's numbering: IDs 2 to 4 are inherited, so its
        // references are 5 and 6. Its four operations take IDs 1 to 4, just as the other node
        // classes number theirs from 1.
        createEReference(activityFinalNodeEClass, 5);
        createEReference(activityFinalNodeEClass, 6);
        createEOperation(activityFinalNodeEClass, 1);
        createEOperation(activityFinalNodeEClass, 2);
        createEOperation(activityFinalNodeEClass, 3);
        createEOperation(activityFinalNodeEClass, 4);

        expressionActivityNodeEClass = createEClass(7);
        createEReference(expressionActivityNodeEClass, 8);
        createEOperation(expressionActivityNodeEClass, 1);
        createEOperation(expressionActivityNodeEClass, 2);
        createEOperation(expressionActivityNodeEClass, 3);

        decisionMergeNodeEClass = createEClass(8);
        createEOperation(decisionMergeNodeEClass, 1);
        createEOperation(decisionMergeNodeEClass, 2);
        createEOperation(decisionMergeNodeEClass, 3);
        createEOperation(decisionMergeNodeEClass, 4);

        forkJoinNodeEClass = createEClass(9);
        createEOperation(forkJoinNodeEClass, 1);
        createEOperation(forkJoinNodeEClass, 2);

        storyNodeEClass = createEClass(10);
        // StoryNode's reference and attribute get IDs 8 and 9, the same starting point as
        // ExpressionActivityNode, since both extend ActivityNode and MLNamedElement.
        createEReference(storyNodeEClass, 8);
        createEAttribute(storyNodeEClass, 9);
        createEOperation(storyNodeEClass, 1);
        createEOperation(storyNodeEClass, 2);
        createEOperation(storyNodeEClass, 3);
        createEOperation(storyNodeEClass, 4);
        createEOperation(storyNodeEClass, 5);
        createEOperation(storyNodeEClass, 6);

        // StructuredNode creates no features. It receives the node features and the container
        // features through its two supertypes.
        structuredNodeEClass = createEClass(11);
        createEOperation(structuredNodeEClass, 1);
        createEOperation(structuredNodeEClass, 2);

        semaphoreEClass = createEClass(12);
        // Semaphore numbers its own features 5 to 8, with the tokenCount attribute in second
        // place.
        createEReference(semaphoreEClass, 5);
        createEAttribute(semaphoreEClass, 6);
        createEReference(semaphoreEClass, 7);
        createEReference(semaphoreEClass, 8);
        createEOperation(semaphoreEClass, 1);
        createEOperation(semaphoreEClass, 2);
        createEOperation(semaphoreEClass, 3);

        synchronizationEdgeEClass = createEClass(13);
        // SynchronizationEdge's reference and attribute take IDs 2 and 3, and its one invariant
        // takes operation ID 1.
        createEReference(synchronizationEdgeEClass, 2);
        createEAttribute(synchronizationEdgeEClass, 3);
        createEOperation(synchronizationEdgeEClass, 1);

        acquireEdgeEClass = createEClass(14);
        // IDs 4 and 5 follow SynchronizationEdge's 2 and 3, and operation ID 2 follows its
        // WeightPositive at 1. ReleaseEdge below repeats the same numbers for the same reason.
        createEReference(acquireEdgeEClass, 4);
        createEReference(acquireEdgeEClass, 5);
        createEOperation(acquireEdgeEClass, 2);

        releaseEdgeEClass = createEClass(15);
        createEReference(releaseEdgeEClass, 4);
        createEReference(releaseEdgeEClass, 5);
        createEOperation(releaseEdgeEClass, 2);

        activityParameterEClass = createEClass(16);
        // The attribute is created first here, unlike most classes, which is why
        // getActivityParameter_Direction reads position 0 as an EAttribute.
        createEAttribute(activityParameterEClass, 6);
        createEReference(activityParameterEClass, 7);
        createEOperation(activityParameterEClass, 1);
        createEOperation(activityParameterEClass, 2);

        outputParameterValueEClass = createEClass(17);
        createEReference(outputParameterValueEClass, 2);
        createEReference(outputParameterValueEClass, 3);
        createEReference(outputParameterValueEClass, 4);
        createEOperation(outputParameterValueEClass, 1);
        createEOperation(outputParameterValueEClass, 2);

        activityCallActionEClass = createEClass(18);
        // Numbering starts at 4, after the features inherited from ParameterizedCallAction. The
        // importOutputParameters attribute is created last, at position 2.
        createEReference(activityCallActionEClass, 4);
        createEReference(activityCallActionEClass, 5);
        createEAttribute(activityCallActionEClass, 6);
        createEOperation(activityCallActionEClass, 1);
        createEOperation(activityCallActionEClass, 2);
        createEOperation(activityCallActionEClass, 3);
        createEOperation(activityCallActionEClass, 4);

        // Enums have no features. Only their classifier IDs 19 to 21 are fixed here; their
        // literals are added in phase two.
        activityEdgeGuardEnumEEnum = createEEnum(19);
        storyNodeSemanticsEnumEEnum = createEEnum(20);
        activityParameterDirectionEnumEEnum = createEEnum(21);
    }

    /**
     * Guards initializePackageContents against a second run, which would add every supertype,
     * literal and parameter again.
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

        setName("mlsdm");
        setNsPrefix("de.galvirix.mlsdm");
        setNsURI("http://www.galvirix.de/mlsdm/1.0");

        // The four referenced packages are fetched by URI and cast. init has made each of them
        // register before this phase, so the lookups return the built packages.
        MlcorePackage theMlcorePackage = (MlcorePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlcore/1.0");
        MlexpressionsPackage theMlexpressionsPackage = (MlexpressionsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlexpressions/1.0");
        MlstorypatternsPackage theMlstorypatternsPackage = (MlstorypatternsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlstorypatterns/1.0");
        MlcallactionsPackage theMlcallactionsPackage = (MlcallactionsPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlexpressions/mlcallactions/1.0");

        // Activity takes three mlcore supertypes and then ActivityNodeContainer. An activity
        // therefore owns edges, nodes, semaphores and synchronization edges in addition to its own
        // parameters.
        activityEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        activityEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        activityEClass.getESuperTypes().add(theMlcorePackage.getMLNamedElement());
        activityEClass.getESuperTypes().add(this.getActivityNodeContainer());
        activityNodeEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        activityNodeEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        activityEdgeEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        activityEdgeEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        initialNodeEClass.getESuperTypes().add(this.getActivityNode());
        flowFinalNodeEClass.getESuperTypes().add(this.getActivityNode());
        activityFinalNodeEClass.getESuperTypes().add(this.getActivityNode());
        expressionActivityNodeEClass.getESuperTypes().add(this.getActivityNode());
        expressionActivityNodeEClass.getESuperTypes().add(theMlcorePackage.getMLNamedElement());
        decisionMergeNodeEClass.getESuperTypes().add(this.getActivityNode());
        forkJoinNodeEClass.getESuperTypes().add(this.getActivityNode());
        storyNodeEClass.getESuperTypes().add(this.getActivityNode());
        storyNodeEClass.getESuperTypes().add(theMlcorePackage.getMLNamedElement());
        structuredNodeEClass.getESuperTypes().add(this.getActivityNode());
        // StructuredNode is both a node and a container, so a structured node can hold a nested
        // graph of nodes and edges while itself being a node in an outer container.
        structuredNodeEClass.getESuperTypes().add(this.getActivityNodeContainer());
        semaphoreEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        semaphoreEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        semaphoreEClass.getESuperTypes().add(theMlcorePackage.getMLNamedElement());
        synchronizationEdgeEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        synchronizationEdgeEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        // AcquireEdge and ReleaseEdge take SynchronizationEdge as their only supertype and inherit
        // its mlcore supertypes through it.
        acquireEdgeEClass.getESuperTypes().add(this.getSynchronizationEdge());
        releaseEdgeEClass.getESuperTypes().add(this.getSynchronizationEdge());
        activityParameterEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        activityParameterEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        activityParameterEClass.getESuperTypes().add(theMlcorePackage.getMLNamedElement());
        activityParameterEClass.getESuperTypes().add(theMlcorePackage.getMLTypedElement());
        outputParameterValueEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        outputParameterValueEClass.getESuperTypes().add(theMlcorePackage.getMLAnnotatedElement());
        // ActivityCallAction is the only class whose supertype comes from mlcallactions, and it
        // takes no mlcore supertype directly.
        activityCallActionEClass.getESuperTypes().add(theMlcallactionsPackage.getParameterizedCallAction());

        // IS_ABSTRACT together with IS_INTERFACE makes ActivityNodeContainer a pure interface that
        // is never instantiated. This is why MlsdmFactoryImpl.create has no case for classifier 0.
        initEClass(activityNodeContainerEClass, ActivityNodeContainer.class, "ActivityNodeContainer", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Each containment list is paired with a transient back reference on the contained class,
        // here ActivityEdge.activityNodeContainer. EMF keeps both ends in step when an edge is
        // added or removed, and only this side is saved. An upper bound of -1 means unbounded.
        initEReference(getActivityNodeContainer_Edges(), this.getActivityEdge(), this.getActivityEdge_ActivityNodeContainer(), "edges", null, 0, -1, ActivityNodeContainer.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityNodeContainer_Nodes(), this.getActivityNode(), this.getActivityNode_ActivityNodeContainer(), "nodes", null, 0, -1, ActivityNodeContainer.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityNodeContainer_Semaphores(), this.getSemaphore(), this.getSemaphore_ActivityNodeContainer(), "semaphores", null, 0, -1, ActivityNodeContainer.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityNodeContainer_SynchronizationEdges(), this.getSynchronizationEdge(), this.getSynchronizationEdge_ActivityNodeContainer(), "synchronizationEdges", null, 0, -1, ActivityNodeContainer.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Activity is concrete and gets its container lists from ActivityNodeContainer, so this
        // section only adds its parameters and four invariants.
        initEClass(activityEClass, Activity.class, "Activity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getActivity_Parameters(), this.getActivityParameter(), this.getActivityParameter_Activity(), "parameters", null, 0, -1, Activity.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // initInvariant gives each of these operations the boolean validation signature; the
        // string becomes the operation's name.
        initInvariant(getActivity__ParameterDistinctNames__DiagnosticChain_Map(), "ParameterDistinctNames");
        initInvariant(getActivity__AtLeastOneFinalNode__DiagnosticChain_Map(), "AtLeastOneFinalNode");
        initInvariant(getActivity__ActivityName__DiagnosticChain_Map(), "ActivityName");
        initInvariant(getActivity__OneInitialNode__DiagnosticChain_Map(), "OneInitialNode");

        // ActivityNode is abstract but not an interface, so the concrete node classes extend it.
        initEClass(activityNodeEClass, ActivityNode.class, "ActivityNode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // outgoingEdges and incomingEdges are non-containment opposites of ActivityEdge.source and
        // target. Setting an edge's source adds the edge to that node's outgoingEdges, and adding
        // an edge to outgoingEdges sets its source.
        initEReference(getActivityNode_OutgoingEdges(), this.getActivityEdge(), this.getActivityEdge_Source(), "outgoingEdges", null, 0, -1, ActivityNode.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityNode_IncomingEdges(), this.getActivityEdge(), this.getActivityEdge_Target(), "incomingEdges", null, 0, -1, ActivityNode.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityNode_ActivityNodeContainer(), this.getActivityNodeContainer(), this.getActivityNodeContainer_Nodes(), "activityNodeContainer", null, 0, 1, ActivityNode.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(activityEdgeEClass, ActivityEdge.class, "ActivityEdge", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // source and target have bounds 1..1. An edge missing either one fails EMF's multiplicity
        // check, in addition to the ActivityEdgeSource and ActivityEdgeTarget invariants.
        initEReference(getActivityEdge_Source(), this.getActivityNode(), this.getActivityNode_OutgoingEdges(), "source", null, 1, 1, ActivityEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityEdge_Target(), this.getActivityNode(), this.getActivityNode_IncomingEdges(), "target", null, 1, 1, ActivityEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityEdge_ActivityNodeContainer(), this.getActivityNodeContainer(), this.getActivityNodeContainer_Edges(), "activityNodeContainer", null, 0, 1, ActivityEdge.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default "NONE" is turned into an enumerator through
        // MlsdmFactoryImpl.createFromString (case 19). The literal must therefore be a string that
        // ActivityEdgeGuardEnum.get accepts, or reading the default throws
        // IllegalArgumentException.
        initEAttribute(getActivityEdge_GuardType(), this.getActivityEdgeGuardEnum(), "guardType", "NONE", 1, 1, ActivityEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The guard and assertion expressions are contained by the edge but have no opposite. An
        // expression reaches its edge only through eContainer.
        initEReference(getActivityEdge_GuardExpression(), theMlexpressionsPackage.getMLExpression(), null, "guardExpression", null, 0, 1, ActivityEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // acquireEdges and releaseEdges are non-containment. The AcquireEdge and ReleaseEdge
        // objects are owned by a container's synchronizationEdges list, and these lists only
        // mirror their activityEdge ends.
        initEReference(getActivityEdge_AcquireEdges(), this.getAcquireEdge(), this.getAcquireEdge_ActivityEdge(), "acquireEdges", null, 0, -1, ActivityEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityEdge_ReleaseEdges(), this.getReleaseEdge(), this.getReleaseEdge_ActivityEdge(), "releaseEdges", null, 0, -1, ActivityEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityEdge_AssertionExpressions(), theMlexpressionsPackage.getMLExpression(), null, "assertionExpressions", null, 0, -1, ActivityEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getActivityEdge__ActivityEdgeBooleanGuard__DiagnosticChain_Map(), "ActivityEdgeBooleanGuard");
        initInvariant(getActivityEdge__ActivityEdgeSuccessGuard__DiagnosticChain_Map(), "ActivityEdgeSuccessGuard");
        initInvariant(getActivityEdge__ActivityEdgeGuardType__DiagnosticChain_Map(), "ActivityEdgeGuardType");
        initInvariant(getActivityEdge__ActivityEdgeForEachGuard__DiagnosticChain_Map(), "ActivityEdgeForEachGuard");
        initInvariant(getActivityEdge__ActivityEdgeSource__DiagnosticChain_Map(), "ActivityEdgeSource");
        initInvariant(getActivityEdge__ActivityEdgeElseGuard__DiagnosticChain_Map(), "ActivityEdgeElseGuard");
        initInvariant(getActivityEdge__ActivityEdgeTarget__DiagnosticChain_Map(), "ActivityEdgeTarget");
        initInvariant(getActivityEdge__ActivityEdgeFailureGuard__DiagnosticChain_Map(), "ActivityEdgeFailureGuard");
        initInvariant(getActivityEdge__ActivityEdgeGuardExpression__DiagnosticChain_Map(), "ActivityEdgeGuardExpression");
        initInvariant(getActivityEdge__ActivityEdgeNoGuardExpression__DiagnosticChain_Map(), "ActivityEdgeNoGuardExpression");
        initInvariant(getActivityEdge__ActivityEdgeEndGuard__DiagnosticChain_Map(), "ActivityEdgeEndGuard");

        initEClass(initialNodeEClass, InitialNode.class, "InitialNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initInvariant(getInitialNode__InitialNodeIncomingEdge__DiagnosticChain_Map(), "InitialNodeIncomingEdge");
        initInvariant(getInitialNode__InitialNodeOutgoingEdge__DiagnosticChain_Map(), "InitialNodeOutgoingEdge");

        initEClass(flowFinalNodeEClass, FlowFinalNode.class, "FlowFinalNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initInvariant(getFlowFinalNode__FlowFinalNodeIncomingEdge__DiagnosticChain_Map(), "FlowFinalNodeIncomingEdge");
        initInvariant(getFlowFinalNode__FlowFinalNodeOutgoingEdge__DiagnosticChain_Map(), "FlowFinalNodeOutgoingEdge");

        initEClass(activityFinalNodeEClass, ActivityFinalNode.class, "ActivityFinalNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getActivityFinalNode_OutputParameterValues(), this.getOutputParameterValue(), this.getOutputParameterValue_ActivityFinalNode(), "outputParameterValues", null, 0, -1, ActivityFinalNode.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // activity is transient, volatile, unchangeable and derived, with no opposite. It keeps no
        // stored value, cannot be set, and is computed when read.
        initEReference(getActivityFinalNode_Activity(), this.getActivity(), null, "activity", null, 0, 1, ActivityFinalNode.class,
                IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initInvariant(getActivityFinalNode__IncomingEdge__DiagnosticChain_Map(), "IncomingEdge");
        initInvariant(getActivityFinalNode__NoOutputParameterValue__DiagnosticChain_Map(), "NoOutputParameterValue");
        initInvariant(getActivityFinalNode__OutgoingEdge__DiagnosticChain_Map(), "OutgoingEdge");
        initInvariant(getActivityFinalNode__OneOutputParameterValue__DiagnosticChain_Map(), "OneOutputParameterValue");

        initEClass(expressionActivityNodeEClass, ExpressionActivityNode.class, "ExpressionActivityNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The expressions list is ordered and contained. An empty list is allowed by the bounds
        // and left to the ExpressionSpecified invariant.
        initEReference(getExpressionActivityNode_Expressions(), theMlexpressionsPackage.getMLExpression(), null, "expressions", null, 0, -1, ExpressionActivityNode.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getExpressionActivityNode__OneOutgoingEdge__DiagnosticChain_Map(), "OneOutgoingEdge");
        initInvariant(getExpressionActivityNode__OneIncomingEdge__DiagnosticChain_Map(), "OneIncomingEdge");
        initInvariant(getExpressionActivityNode__ExpressionSpecified__DiagnosticChain_Map(), "ExpressionSpecified");

        initEClass(decisionMergeNodeEClass, DecisionMergeNode.class, "DecisionMergeNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initInvariant(getDecisionMergeNode__IncomingEdge__DiagnosticChain_Map(), "IncomingEdge");
        initInvariant(getDecisionMergeNode__MultipleEdgeGuards__DiagnosticChain_Map(), "MultipleEdgeGuards");
        initInvariant(getDecisionMergeNode__SingleEdgeGuard__DiagnosticChain_Map(), "SingleEdgeGuard");
        initInvariant(getDecisionMergeNode__OutgoingEdge__DiagnosticChain_Map(), "OutgoingEdge");

        initEClass(forkJoinNodeEClass, ForkJoinNode.class, "ForkJoinNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initInvariant(getForkJoinNode__IncomingEdge__DiagnosticChain_Map(), "IncomingEdge");
        initInvariant(getForkJoinNode__OutgoingEdge__DiagnosticChain_Map(), "OutgoingEdge");

        initEClass(storyNodeEClass, StoryNode.class, "StoryNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // storyPattern is contained with bounds 0..1. A missing pattern passes the multiplicity
        // check and is caught by the StoryPatternSpecified invariant instead.
        initEReference(getStoryNode_StoryPattern(), theMlstorypatternsPackage.getStoryPattern(), null, "storyPattern", null, 0, 1, StoryNode.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // semantics defaults to "SINGLE_MATCH". Like guardType, it is parsed through the factory
        // (case 20), here into StoryNodeSemanticsEnum.
        initEAttribute(getStoryNode_Semantics(), this.getStoryNodeSemanticsEnum(), "semantics", "SINGLE_MATCH", 1, 1, StoryNode.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getStoryNode__IncomingEdge__DiagnosticChain_Map(), "IncomingEdge");
        initInvariant(getStoryNode__ForEachLoopBody__DiagnosticChain_Map(), "ForEachLoopBody");
        initInvariant(getStoryNode__StoryPatternSpecified__DiagnosticChain_Map(), "StoryPatternSpecified");
        initInvariant(getStoryNode__SemanticsSpecified__DiagnosticChain_Map(), "SemanticsSpecified");
        initInvariant(getStoryNode__ForEachMatchOutgoingEdges__DiagnosticChain_Map(), "ForEachMatchOutgoingEdges");
        initInvariant(getStoryNode__SingleMatchOutgoingEdges__DiagnosticChain_Map(), "SingleMatchOutgoingEdges");

        initEClass(structuredNodeEClass, StructuredNode.class, "StructuredNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initInvariant(getStructuredNode__InitialNodeContained__DiagnosticChain_Map(), "InitialNodeContained");
        initInvariant(getStructuredNode__FinalNodeContained__DiagnosticChain_Map(), "FinalNodeContained");

        initEClass(semaphoreEClass, Semaphore.class, "Semaphore", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getSemaphore_ActivityNodeContainer(), this.getActivityNodeContainer(), this.getActivityNodeContainer_Semaphores(), "activityNodeContainer", null, 0, 1, Semaphore.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // tokenCount is a primitive int defaulting to 1, so a new semaphore starts with one token.
        // The type does not rule out negative counts; the TokenCountNotNegative invariant checks
        // them.
        initEAttribute(getSemaphore_TokenCount(), ecorePackage.getEInt(), "tokenCount", "1", 0, 1, Semaphore.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getSemaphore_AcquireEdges(), this.getAcquireEdge(), this.getAcquireEdge_Semaphore(), "acquireEdges", null, 0, -1, Semaphore.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getSemaphore_ReleaseEdges(), this.getReleaseEdge(), this.getReleaseEdge_Semaphore(), "releaseEdges", null, 0, -1, Semaphore.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getSemaphore__TokenCountNotNegative__DiagnosticChain_Map(), "TokenCountNotNegative");
        initInvariant(getSemaphore__ReleaseEdge__DiagnosticChain_Map(), "ReleaseEdge");
        initInvariant(getSemaphore__AcquireEdge__DiagnosticChain_Map(), "AcquireEdge");

        initEClass(synchronizationEdgeEClass, SynchronizationEdge.class, "SynchronizationEdge", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getSynchronizationEdge_ActivityNodeContainer(), this.getActivityNodeContainer(), this.getActivityNodeContainer_SynchronizationEdges(), "activityNodeContainer", null, 0, 1, SynchronizationEdge.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // weight likewise defaults to 1. Zero or negative weights are left to the WeightPositive
        // invariant.
        initEAttribute(getSynchronizationEdge_Weight(), ecorePackage.getEInt(), "weight", "1", 0, 1, SynchronizationEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getSynchronizationEdge__WeightPositive__DiagnosticChain_Map(), "WeightPositive");

        initEClass(acquireEdgeEClass, AcquireEdge.class, "AcquireEdge", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Both ends of an AcquireEdge are required (1..1) and are opposites of
        // ActivityEdge.acquireEdges and Semaphore.acquireEdges. Setting either end updates the
        // list on the other side.
        initEReference(getAcquireEdge_ActivityEdge(), this.getActivityEdge(), this.getActivityEdge_AcquireEdges(), "activityEdge", null, 1, 1, AcquireEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getAcquireEdge_Semaphore(), this.getSemaphore(), this.getSemaphore_AcquireEdges(), "semaphore", null, 1, 1, AcquireEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getAcquireEdge__ActivityEdgeSpecified__DiagnosticChain_Map(), "ActivityEdgeSpecified");

        initEClass(releaseEdgeEClass, ReleaseEdge.class, "ReleaseEdge", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getReleaseEdge_ActivityEdge(), this.getActivityEdge(), this.getActivityEdge_ReleaseEdges(), "activityEdge", null, 1, 1, ReleaseEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getReleaseEdge_Semaphore(), this.getSemaphore(), this.getSemaphore_ReleaseEdges(), "semaphore", null, 1, 1, ReleaseEdge.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getReleaseEdge__ActivityEdgeSpecified__DiagnosticChain_Map(), "ActivityEdgeSpecified");

        initEClass(activityParameterEClass, ActivityParameter.class, "ActivityParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // direction defaults to "IN", parsed through the factory (case 21), and is required with
        // bounds 1..1.
        initEAttribute(getActivityParameter_Direction(), this.getActivityParameterDirectionEnum(), "direction", "IN", 1, 1, ActivityParameter.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityParameter_Activity(), this.getActivity(), this.getActivity_Parameters(), "activity", null, 0, 1, ActivityParameter.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getActivityParameter__DirectionSpecified__DiagnosticChain_Map(), "DirectionSpecified");
        initInvariant(getActivityParameter__TypeSpecified__DiagnosticChain_Map(), "TypeSpecified");

        initEClass(outputParameterValueEClass, OutputParameterValue.class, "OutputParameterValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // parameter points at an ActivityParameter without an opposite or containment. The
        // parameter stays owned by its activity.
        initEReference(getOutputParameterValue_Parameter(), this.getActivityParameter(), null, "parameter", null, 0, 1, OutputParameterValue.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getOutputParameterValue_Expression(), theMlexpressionsPackage.getMLExpression(), null, "expression", null, 0, 1, OutputParameterValue.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getOutputParameterValue_ActivityFinalNode(), this.getActivityFinalNode(), this.getActivityFinalNode_OutputParameterValues(), "activityFinalNode", null, 0, 1, OutputParameterValue.class,
                IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getOutputParameterValue__ExpressionSpecfied__DiagnosticChain_Map(), "ExpressionSpecfied");
        initInvariant(getOutputParameterValue__ParameterSpecfied__DiagnosticChain_Map(), "ParameterSpecfied");

        initEClass(activityCallActionEClass, ActivityCallAction.class, "ActivityCallAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Unlike the other references in this package, activity and returnValueParameter resolve
        // proxies. An activity or parameter kept in another resource is loaded when the reference
        // is read.
        initEReference(getActivityCallAction_Activity(), this.getActivity(), null, "activity", null, 1, 1, ActivityCallAction.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getActivityCallAction_ReturnValueParameter(), this.getActivityParameter(), null, "returnValueParameter", null, 0, 1, ActivityCallAction.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // importOutputParameters is an EBoolean that defaults to false.
        initEAttribute(getActivityCallAction_ImportOutputParameters(), ecorePackage.getEBoolean(), "importOutputParameters", "false", 0, 1, ActivityCallAction.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initInvariant(getActivityCallAction__CallActionTypeNullWhenNoReturnParameter__DiagnosticChain_Map(), "CallActionTypeNullWhenNoReturnParameter");
        initInvariant(getActivityCallAction__ParametersMatchActivity__DiagnosticChain_Map(), "ParametersMatchActivity");
        initInvariant(getActivityCallAction__ReturnValueParameterExists__DiagnosticChain_Map(), "ReturnValueParameterExists");
        initInvariant(getActivityCallAction__CallActionTypeEqualsReturnParameterType__DiagnosticChain_Map(), "CallActionTypeEqualsReturnParameterType");

        // Literals are added in a fixed order, which sets their position in each EEnum's literal
        // list: NONE first through ELSE last for the guard enum.
        initEEnum(activityEdgeGuardEnumEEnum, ActivityEdgeGuardEnum.class, "ActivityEdgeGuardEnum");
        addEEnumLiteral(activityEdgeGuardEnumEEnum, ActivityEdgeGuardEnum.NONE);
        addEEnumLiteral(activityEdgeGuardEnumEEnum, ActivityEdgeGuardEnum.SUCCESS);
        addEEnumLiteral(activityEdgeGuardEnumEEnum, ActivityEdgeGuardEnum.FAILURE);
        addEEnumLiteral(activityEdgeGuardEnumEEnum, ActivityEdgeGuardEnum.FOR_EACH);
        addEEnumLiteral(activityEdgeGuardEnumEEnum, ActivityEdgeGuardEnum.END);
        addEEnumLiteral(activityEdgeGuardEnumEEnum, ActivityEdgeGuardEnum.BOOLEAN);
        addEEnumLiteral(activityEdgeGuardEnumEEnum, ActivityEdgeGuardEnum.ELSE);

        initEEnum(storyNodeSemanticsEnumEEnum, StoryNodeSemanticsEnum.class, "StoryNodeSemanticsEnum");
        // SINGLE_MATCH is added first, and it is also the default of StoryNode.semantics.
        addEEnumLiteral(storyNodeSemanticsEnumEEnum, StoryNodeSemanticsEnum.SINGLE_MATCH);
        addEEnumLiteral(storyNodeSemanticsEnumEEnum, StoryNodeSemanticsEnum.FOR_EACH_FRESH_MATCH);

        initEEnum(activityParameterDirectionEnumEEnum, ActivityParameterDirectionEnum.class, "ActivityParameterDirectionEnum");
        addEEnumLiteral(activityParameterDirectionEnumEEnum, ActivityParameterDirectionEnum.IN);
        addEEnumLiteral(activityParameterDirectionEnumEEnum, ActivityParameterDirectionEnum.OUT);
        addEEnumLiteral(activityParameterDirectionEnumEEnum, ActivityParameterDirectionEnum.INOUT);

        // Places the package into a resource under its namespace URI, so that model objects can
        // refer to its classifiers through that URI.
        createResource("http://www.galvirix.de/mlsdm/1.0");
    }

    /**
     * An invariant is a boolean operation with the parameters diagnostics and context, as EMF
     * validators call it.
     */
    private void initInvariant(EOperation operation, String name) {
        // initEOperation completes the operation created in phase one, typing it boolean with
        // bounds 0..1. The two addEParameter calls append in order, so diagnostics becomes
        // parameter 0 and context parameter 1, matching the DiagnosticChain_Map suffix of the
        // getter names.
        EOperation op = initEOperation(operation, ecorePackage.getEBoolean(), name, 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);
        // context is typed as the generic Map<Object, Object>, built from EMap with two
        // EJavaObject type arguments; without them the map type would stay raw.
        EGenericType context = createEGenericType(ecorePackage.getEMap());
        context.getETypeArguments().add(createEGenericType(ecorePackage.getEJavaObject()));
        context.getETypeArguments().add(createEGenericType(ecorePackage.getEJavaObject()));
        addEParameter(op, context, "context", 0, 1, IS_UNIQUE, IS_ORDERED);
    }
}
