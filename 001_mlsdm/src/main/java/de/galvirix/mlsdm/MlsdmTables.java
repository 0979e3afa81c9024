/*
 * Holds data only, with no methods. Every field is a public static final built by IdManager or
 * ValueUtil, either from names or from the Literals of MlsdmPackage and two other packages.
 * Enumeration literal ids derive from the three enumeration ids, and set ids derive from the class
 * ids. All are computed once, in declaration order, when MlsdmTables is first used.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlexpressions.MlexpressionsPackage;

import org.eclipse.ocl.pivot.ids.ClassId;
import org.eclipse.ocl.pivot.ids.CollectionTypeId;
import org.eclipse.ocl.pivot.ids.EnumerationId;
import org.eclipse.ocl.pivot.ids.EnumerationLiteralId;
import org.eclipse.ocl.pivot.ids.IdManager;
import org.eclipse.ocl.pivot.ids.TupleTypeId;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;

/**
 * The constants that the invariants of the mlsdm classes evaluate with: numbers, the ids of the
 * classes, sets and enumeration literals they use, and the type of the message tuple. It reads
 * MlsdmPackage, so MlsdmPackageImpl must not refer to it.
 */
public class MlsdmTables {
    /**
     * ValueUtil makes INT_0 and INT_1 OCL IntegerValue objects rather than Java ints, so code can
     * use them wherever an OCL integer value is expected.
     */
    public static final IntegerValue INT_0 = ValueUtil.integerValueOf(0);

    public static final IntegerValue INT_1 = ValueUtil.integerValueOf(1);

    /** Tuple(message : String, status : Boolean), in this part order. */
    public static final TupleTypeId TUPLid_ = IdManager.getTupleTypeId("message", "status");

    /**
     * Each class id is derived from an EClass constant, and the first read of
     * MlsdmPackage.Literals initializes MlsdmPackage through MlsdmPackageImpl.init().
     */
    public static final ClassId CLSSid_AcquireEdge = IdManager.getClassId(MlsdmPackage.Literals.ACQUIRE_EDGE);

    public static final ClassId CLSSid_ActivityEdge = IdManager.getClassId(MlsdmPackage.Literals.ACTIVITY_EDGE);

    public static final ClassId CLSSid_ActivityFinalNode = IdManager.getClassId(MlsdmPackage.Literals.ACTIVITY_FINAL_NODE);

    public static final ClassId CLSSid_ActivityNode = IdManager.getClassId(MlsdmPackage.Literals.ACTIVITY_NODE);

    public static final ClassId CLSSid_ActivityParameter = IdManager.getClassId(MlsdmPackage.Literals.ACTIVITY_PARAMETER);

    /**
     * This class id comes from the mlcallactions package's Literals rather than MlsdmPackage;
     * SET_CLSSid_CallActionParameter below is built from it.
     */
    public static final ClassId CLSSid_CallActionParameter = IdManager.getClassId(MlcallactionsPackage.Literals.CALL_ACTION_PARAMETER);

    public static final ClassId CLSSid_DecisionMergeNode = IdManager.getClassId(MlsdmPackage.Literals.DECISION_MERGE_NODE);

    public static final ClassId CLSSid_FlowFinalNode = IdManager.getClassId(MlsdmPackage.Literals.FLOW_FINAL_NODE);

    public static final ClassId CLSSid_InitialNode = IdManager.getClassId(MlsdmPackage.Literals.INITIAL_NODE);

    /**
     * This class id comes from the mlexpressions package's Literals, and SET_CLSSid_MLExpression
     * below is built from it.
     */
    public static final ClassId CLSSid_MLExpression = IdManager.getClassId(MlexpressionsPackage.Literals.ML_EXPRESSION);

    public static final ClassId CLSSid_OutputParameterValue = IdManager.getClassId(MlsdmPackage.Literals.OUTPUT_PARAMETER_VALUE);

    public static final ClassId CLSSid_ReleaseEdge = IdManager.getClassId(MlsdmPackage.Literals.RELEASE_EDGE);

    public static final ClassId CLSSid_StoryNode = IdManager.getClassId(MlsdmPackage.Literals.STORY_NODE);

    /**
     * The literal ids below are each taken from one of these enumeration ids, so these must be
     * declared first, because Java rejects a forward reference by simple name in a static
     * initializer.
     */
    public static final EnumerationId ENUMid_ActivityEdgeGuardEnum = IdManager.getEnumerationId(MlsdmPackage.Literals.ACTIVITY_EDGE_GUARD_ENUM);

    public static final EnumerationId ENUMid_ActivityParameterDirectionEnum = IdManager
            .getEnumerationId(MlsdmPackage.Literals.ACTIVITY_PARAMETER_DIRECTION_ENUM);

    public static final EnumerationId ENUMid_StoryNodeSemanticsEnum = IdManager.getEnumerationId(MlsdmPackage.Literals.STORY_NODE_SEMANTICS_ENUM);

    /**
     * Each string is used as a literal name of ActivityEdgeGuardEnum, so it has to equal the
     * enum's literal name exactly, case included.
     */
    public static final EnumerationLiteralId ELITid_NONE = ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId("NONE");

    public static final EnumerationLiteralId ELITid_SUCCESS = ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId("SUCCESS");

    public static final EnumerationLiteralId ELITid_FAILURE = ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId("FAILURE");

    public static final EnumerationLiteralId ELITid_FOR_EACH = ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId("FOR_EACH");

    public static final EnumerationLiteralId ELITid_END = ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId("END");

    public static final EnumerationLiteralId ELITid_BOOLEAN = ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId("BOOLEAN");

    public static final EnumerationLiteralId ELITid_ELSE = ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId("ELSE");

    /**
     * SINGLE_MATCH and FOR_EACH_FRESH_MATCH belong to StoryNodeSemanticsEnum, and IN and OUT to
     * ActivityParameterDirectionEnum; the ELITid_ prefix alone does not show which enum a literal
     * id comes from.
     */
    public static final EnumerationLiteralId ELITid_SINGLE_MATCH = ENUMid_StoryNodeSemanticsEnum.getEnumerationLiteralId("SINGLE_MATCH");

    public static final EnumerationLiteralId ELITid_FOR_EACH_FRESH_MATCH = ENUMid_StoryNodeSemanticsEnum
            .getEnumerationLiteralId("FOR_EACH_FRESH_MATCH");

    public static final EnumerationLiteralId ELITid_IN = ENUMid_ActivityParameterDirectionEnum.getEnumerationLiteralId("IN");

    public static final EnumerationLiteralId ELITid_OUT = ENUMid_ActivityParameterDirectionEnum.getEnumerationLiteralId("OUT");

    // Set(X) ids; the _0 suffix of two of them is only a generated name.
    public static final CollectionTypeId SET_CLSSid_AcquireEdge_0 = IdManager.getSetTypeId(CLSSid_AcquireEdge);

    /**
     * Each set id wraps a class id declared above. For example, SET_CLSSid_ActivityEdge is the id
     * of Set(ActivityEdge); getSetTypeId gives the Set kind, not Bag or Sequence.
     */
    public static final CollectionTypeId SET_CLSSid_ActivityEdge = IdManager.getSetTypeId(CLSSid_ActivityEdge);

    public static final CollectionTypeId SET_CLSSid_ActivityNode = IdManager.getSetTypeId(CLSSid_ActivityNode);

    public static final CollectionTypeId SET_CLSSid_ActivityParameter = IdManager.getSetTypeId(CLSSid_ActivityParameter);

    public static final CollectionTypeId SET_CLSSid_CallActionParameter = IdManager.getSetTypeId(CLSSid_CallActionParameter);

    public static final CollectionTypeId SET_CLSSid_MLExpression = IdManager.getSetTypeId(CLSSid_MLExpression);

    public static final CollectionTypeId SET_CLSSid_OutputParameterValue = IdManager.getSetTypeId(CLSSid_OutputParameterValue);

    public static final CollectionTypeId SET_CLSSid_ReleaseEdge_0 = IdManager.getSetTypeId(CLSSid_ReleaseEdge);
}
