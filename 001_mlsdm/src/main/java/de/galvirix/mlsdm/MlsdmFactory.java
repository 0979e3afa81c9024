/*
 * Declares creation methods for sixteen mlsdm model classes, reached through the shared eINSTANCE.
 * ActivityNodeContainer, ActivityNode and SynchronizationEdge have EClasses in MlsdmPackage but no
 * create method here. getMlsdmPackage leads to the matching metadata.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlsdm.impl.MlsdmFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MlsdmFactory extends EFactory {
    /**
     * Set once, when MlsdmFactory is first initialized, from whatever MlsdmFactoryImpl.init()
     * returns; every reader of eINSTANCE shares that object.
     */
    MlsdmFactory eINSTANCE = MlsdmFactoryImpl.init();

    Activity createActivity();

    ActivityEdge createActivityEdge();

    InitialNode createInitialNode();

    FlowFinalNode createFlowFinalNode();

    ActivityFinalNode createActivityFinalNode();

    ExpressionActivityNode createExpressionActivityNode();

    DecisionMergeNode createDecisionMergeNode();

    ForkJoinNode createForkJoinNode();

    StoryNode createStoryNode();

    StructuredNode createStructuredNode();

    Semaphore createSemaphore();

    AcquireEdge createAcquireEdge();

    ReleaseEdge createReleaseEdge();

    ActivityParameter createActivityParameter();

    OutputParameterValue createOutputParameterValue();

    ActivityCallAction createActivityCallAction();

    MlsdmPackage getMlsdmPackage();
}
