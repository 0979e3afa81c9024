/*
 * Holds palette group and tool texts as static strings filled from a properties bundle when the
 * class is first loaded. The static initializer runs before any field can be read, so each field
 * already holds its property's value when code uses it.
 */
package de.galvirix.mlsdm.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * The palette's texts, from messages.properties beside this class.
 */
public class Messages extends NLS {

	static {
		// NLS assigns each public static String field the value of the property whose key equals
		// the field's name; a field with no matching key gets a text reporting the missing message
		// instead of staying null.
		NLS.initializeMessages("de.galvirix.mlsdm.diagram.part.messages", Messages.class); //$NON-NLS-1$
	}

	/**
	 * Only the static fields are used, so no instance is made.
	 */
	private Messages() {
	}

	/**
	 * Field names are the property keys: renaming a field without renaming its key leaves it with
	 * the missing-message text.
	 */
	public static String ActivityNodesTools1Group_title;
	public static String StoryPatternTools2Group_title;
	public static String Misreferencedtools3Group_title;
	/**
	 * Each tool has a _title and a _desc field; of the groups only this one has a description.
	 */
	public static String Misreferencedtools3Group_desc;
	public static String InitialNode1CreationTool_title;
	public static String InitialNode1CreationTool_desc;
	public static String ActivityFinalNode2CreationTool_title;
	public static String ActivityFinalNode2CreationTool_desc;
	public static String FlowFinalNode3CreationTool_title;
	public static String FlowFinalNode3CreationTool_desc;
	public static String DecisionMergeNode4CreationTool_title;
	public static String DecisionMergeNode4CreationTool_desc;
	public static String ForkJoinNode5CreationTool_title;
	public static String ForkJoinNode5CreationTool_desc;
	public static String ExpressionActivityNode6CreationTool_title;
	public static String ExpressionActivityNode6CreationTool_desc;
	public static String StoryNode7CreationTool_title;
	public static String StoryNode7CreationTool_desc;
	public static String StructuredNode8CreationTool_title;
	public static String StructuredNode8CreationTool_desc;
	public static String ActivityEdge10CreationTool_title;
	public static String ActivityEdge10CreationTool_desc;
	public static String StoryPattern1CreationTool_title;
	public static String StoryPattern1CreationTool_desc;
	public static String NegativeStoryPattern2CreationTool_title;
	public static String NegativeStoryPattern2CreationTool_desc;
	public static String StringExpression1CreationTool_title;
	public static String StringExpression1CreationTool_desc;
	public static String CallActionExpression2CreationTool_title;
	public static String CallActionExpression2CreationTool_desc;
	public static String StoryPatternObject3CreationTool_title;
	public static String StoryPatternObject3CreationTool_desc;
	public static String AttributeAssignment4CreationTool_title;
	public static String AttributeAssignment4CreationTool_desc;
	public static String StoryPatternLink5CreationTool_title;
	public static String StoryPatternLink5CreationTool_desc;
	public static String StoryPatternContainmentLink6CreationTool_title;
	public static String StoryPatternContainmentLink6CreationTool_desc;
	public static String StoryPatternExpressionLink7CreationTool_title;
	public static String StoryPatternExpressionLink7CreationTool_desc;
	public static String LinkOrderConstraint8CreationTool_title;
	public static String LinkOrderConstraint8CreationTool_desc;
	public static String MapEntryLink9CreationTool_title;
	public static String MapEntryLink9CreationTool_desc;
	public static String MapEntryLinkValueLink10CreationTool_title;
	public static String MapEntryLinkValueLink10CreationTool_desc;
}
