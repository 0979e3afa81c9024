/*
 * Creates the objects and enumerator values of the mlsdm model whenever EMF asks for one by
 * classifier. create maps a classifier ID to a new instance of the matching concrete Impl class,
 * and createFromString and convertToString move the three enumerations to and from strings. init
 * supplies the factory instance. The numeric case labels are the classifier IDs that
 * MlsdmPackageImpl.createPackageContents assigns with createEClass and createEEnum, so the two
 * files must agree: 10 is StoryNode in both, and 19 to 21 are the three enums.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlsdm.AcquireEdge;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityCallAction;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityEdgeGuardEnum;
import de.galvirix.mlsdm.ActivityFinalNode;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MlsdmFactoryImpl extends EFactoryImpl implements MlsdmFactory {
    /**
     * Returns the factory registered with the package, or a new one while the package is not
     * registered yet.
     */
    public static MlsdmFactory init() {
        try {
            // The registry holds a factory for this URI once MlsdmPackageImpl has been registered.
            // A failing lookup, or a cast of something that is not an MlsdmFactory, throws inside
            // the try; it is logged and not rethrown.
            MlsdmFactory theFactory = (MlsdmFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.galvirix.de/mlsdm/1.0");
            if (theFactory != null)
                return theFactory;
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached when nothing is registered under the URI yet or the lookup failed. The new
        // factory is returned without being put into the registry.
        return new MlsdmFactoryImpl();
    }

    public MlsdmFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // The case labels are the IDs that MlsdmPackageImpl gives each class in
        // createPackageContents. IDs 0, 2 and 13 (ActivityNodeContainer, ActivityNode,
        // SynchronizationEdge) have no case because they are declared abstract there, so asking
        // for them ends in the default branch and throws.
        switch (eClass.getClassifierID()) {
        case 1:
            return createActivity();
        case 3:
            return createActivityEdge();
        case 4:
            return createInitialNode();
        case 5:
            return createFlowFinalNode();
        case 6:
            return createActivityFinalNode();
        case 7:
            return createExpressionActivityNode();
        case 8:
            return createDecisionMergeNode();
        case 9:
            return createForkJoinNode();
        case 10:
            return createStoryNode();
        case 11:
            return createStructuredNode();
        case 12:
            return createSemaphore();
        case 14:
            return createAcquireEdge();
        case 15:
            return createReleaseEdge();
        case 16:
            return createActivityParameter();
        case 17:
            return createOutputParameterValue();
        case 18:
            return createActivityCallAction();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String initialValue) {
        // Only the three enum data types, IDs 19 to 21, can be parsed, each through its own helper
        // below. Default value literals such as "NONE" on ActivityEdge.guardType are also read
        // through this path.
        switch (eDataType.getClassifierID()) {
        case 19:
            return createActivityEdgeGuardEnumFromString(eDataType, initialValue);
        case 20:
            return createStoryNodeSemanticsEnumFromString(eDataType, initialValue);
        case 21:
            return createActivityParameterDirectionEnumFromString(eDataType, initialValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
        case 19:
        case 20:
        case 21:
            // The three enums share one conversion, the enumerator's toString. A null value gives
            // null instead of throwing.
            return instanceValue == null ? null : instanceValue.toString();
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Activity createActivity() {
        return new ActivityImpl();
    }

    @Override
    public ActivityEdge createActivityEdge() {
        return new ActivityEdgeImpl();
    }

    @Override
    public InitialNode createInitialNode() {
        return new InitialNodeImpl();
    }

    @Override
    public FlowFinalNode createFlowFinalNode() {
        return new FlowFinalNodeImpl();
    }

    @Override
    public ActivityFinalNode createActivityFinalNode() {
        return new ActivityFinalNodeImpl();
    }

    @Override
    public ExpressionActivityNode createExpressionActivityNode() {
        return new ExpressionActivityNodeImpl();
    }

    @Override
    public DecisionMergeNode createDecisionMergeNode() {
        return new DecisionMergeNodeImpl();
    }

    @Override
    public ForkJoinNode createForkJoinNode() {
        return new ForkJoinNodeImpl();
    }

    @Override
    public StoryNode createStoryNode() {
        return new StoryNodeImpl();
    }

    @Override
    public StructuredNode createStructuredNode() {
        return new StructuredNodeImpl();
    }

    @Override
    public Semaphore createSemaphore() {
        return new SemaphoreImpl();
    }

    @Override
    public AcquireEdge createAcquireEdge() {
        return new AcquireEdgeImpl();
    }

    @Override
    public ReleaseEdge createReleaseEdge() {
        return new ReleaseEdgeImpl();
    }

    @Override
    public ActivityParameter createActivityParameter() {
        return new ActivityParameterImpl();
    }

    @Override
    public OutputParameterValue createOutputParameterValue() {
        return new OutputParameterValueImpl();
    }

    @Override
    public ActivityCallAction createActivityCallAction() {
        return new ActivityCallActionImpl();
    }

    public ActivityEdgeGuardEnum createActivityEdgeGuardEnumFromString(EDataType eDataType, String initialValue) {
        // get returns null when no enumerator matches the string. The check turns that into an
        // IllegalArgumentException naming both the value and the data type, for example "The value
        // 'X' is not a valid enumerator of 'ActivityEdgeGuardEnum'".
        ActivityEdgeGuardEnum result = ActivityEdgeGuardEnum.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public StoryNodeSemanticsEnum createStoryNodeSemanticsEnumFromString(EDataType eDataType, String initialValue) {
        // Same pattern as the guard enum: a string with no matching StoryNodeSemanticsEnum
        // enumerator ends in an IllegalArgumentException.
        StoryNodeSemanticsEnum result = StoryNodeSemanticsEnum.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public ActivityParameterDirectionEnum createActivityParameterDirectionEnumFromString(EDataType eDataType, String initialValue) {
        // Same pattern again; a string with no matching direction enumerator, such as one naming
        // no IN, OUT or INOUT value, is rejected.
        ActivityParameterDirectionEnum result = ActivityParameterDirectionEnum.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    @Override
    public MlsdmPackage getMlsdmPackage() {
        // getEPackage is the package this factory is attached to; the cast succeeds only when that
        // package implements MlsdmPackage.
        return (MlsdmPackage) getEPackage();
    }
}
