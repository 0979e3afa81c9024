/*
 * Builds the editor's tool palette: fillPalette adds two drawers and one group to a given root,
 * and each drawer is filled from private factory methods that each return one tool entry. A node
 * entry keeps a list of element types and hands it to a GMF unspecified-type creation tool. A link
 * entry does the same with a connection tool. Every entry takes its icon from the first type in
 * its list and reuses the small icon as the large one. The factory keeps no state, so each call
 * builds fresh containers.
 */
package de.galvirix.mlsdm.diagram.part;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class MlsdmPaletteFactory {

	/**
	 * Containers appear in the order they are added, so the activity drawer comes first, then the
	 * story pattern drawer, then the group. Each call adds new instances, so calling this twice on
	 * one root shows every container twice.
	 */
	public void fillPalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createActivityNodesTools1Group());
		paletteRoot.add(createStoryPatternTools2Group());
		paletteRoot.add(createMisreferencedtools3Group());
	}

	/**
	 * Creates the activity nodes palette tool group
	 */
	private PaletteContainer createActivityNodesTools1Group() {
		// A drawer is a collapsible section of the palette. Its title comes from the generated
		// Messages bundle rather than a literal, which keeps it translatable.
		PaletteDrawer paletteContainer = new PaletteDrawer(Messages.ActivityNodesTools1Group_title);
		// The id is the name of the building method. The NON-NLS marker tells the Eclipse string
		// externalization check that this literal is not user-visible text.
		paletteContainer.setId("createActivityNodesTools1Group"); //$NON-NLS-1$
		// Tools show in add order. The eight node tools come first, then the single edge tool
		// between two separators.
		paletteContainer.add(createInitialNode1CreationTool());
		paletteContainer.add(createActivityFinalNode2CreationTool());
		paletteContainer.add(createFlowFinalNode3CreationTool());
		paletteContainer.add(createDecisionMergeNode4CreationTool());
		paletteContainer.add(createForkJoinNode5CreationTool());
		paletteContainer.add(createExpressionActivityNode6CreationTool());
		paletteContainer.add(createStoryNode7CreationTool());
		paletteContainer.add(createStructuredNode8CreationTool());
		// The separators fence the edge tool off from the node tools above it. The trailing one
		// closes the drawer.
		paletteContainer.add(new PaletteSeparator());
		paletteContainer.add(createActivityEdge10CreationTool());
		paletteContainer.add(new PaletteSeparator());
		return paletteContainer;
	}

	/**
	 * Creates the story pattern palette tool group
	 */
	private PaletteContainer createStoryPatternTools2Group() {
		// This drawer mixes node tools (the patterns, expressions, objects and assignments) with
		// link tools (every entry from the story pattern link onward). There are no separators, so
		// it is one flat list.
		PaletteDrawer paletteContainer = new PaletteDrawer(Messages.StoryPatternTools2Group_title);
		paletteContainer.setId("createStoryPatternTools2Group"); //$NON-NLS-1$
		paletteContainer.add(createStoryPattern1CreationTool());
		paletteContainer.add(createNegativeStoryPattern2CreationTool());
		paletteContainer.add(createStringExpression1CreationTool());
		paletteContainer.add(createCallActionExpression2CreationTool());
		paletteContainer.add(createStoryPatternObject3CreationTool());
		paletteContainer.add(createAttributeAssignment4CreationTool());
		paletteContainer.add(createStoryPatternLink5CreationTool());
		paletteContainer.add(createStoryPatternContainmentLink6CreationTool());
		paletteContainer.add(createStoryPatternExpressionLink7CreationTool());
		paletteContainer.add(createLinkOrderConstraint8CreationTool());
		paletteContainer.add(createMapEntryLink9CreationTool());
		paletteContainer.add(createMapEntryLinkValueLink10CreationTool());
		return paletteContainer;
	}

	/**
	 * Creates the misreferenced tools palette group
	 */
	private PaletteContainer createMisreferencedtools3Group() {
		// Unlike the drawers, this is a PaletteGroup, and no tool entries are ever added to it. It
		// only carries an id, a title and a description.
		PaletteGroup paletteContainer = new PaletteGroup(Messages.Misreferencedtools3Group_title);
		paletteContainer.setId("createMisreferencedtools3Group"); //$NON-NLS-1$
		paletteContainer.setDescription(Messages.Misreferencedtools3Group_desc);
		return paletteContainer;
	}

	private ToolEntry createInitialNode1CreationTool() {
		// The list holds two element types for the same concept, differing only in their numeric
		// suffix. The unspecified-type creation tool offers both, and the edit part under the
		// cursor decides which one it can accept. A diagram-level click and a nested click can
		// therefore create the matching variant. The capacity of 2 matches the number of adds.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.InitialNode_2004);
		types.add(MlsdmElementTypes.InitialNode_3010);
		NodeToolEntry entry = new NodeToolEntry(Messages.InitialNode1CreationTool_title,
				Messages.InitialNode1CreationTool_desc, types);
		entry.setId("createInitialNode1CreationTool"); //$NON-NLS-1$
		// The icon comes from the first type in the list, so reordering the adds would change the
		// icon. The large icon reuses the same descriptor, so both palette sizes look the same.
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.InitialNode_2004));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createActivityFinalNode2CreationTool() {
		// Same two-variant pattern: the first type (suffix 2002) gives the icon, and the second is
		// offered for other containers.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.ActivityFinalNode_2002);
		types.add(MlsdmElementTypes.ActivityFinalNode_3019);
		NodeToolEntry entry = new NodeToolEntry(Messages.ActivityFinalNode2CreationTool_title,
				Messages.ActivityFinalNode2CreationTool_desc, types);
		entry.setId("createActivityFinalNode2CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.ActivityFinalNode_2002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createFlowFinalNode3CreationTool() {
		// Two variants again. Keep the icon call pointing at the first add so it stays in line
		// with the list order.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.FlowFinalNode_2007);
		types.add(MlsdmElementTypes.FlowFinalNode_3008);
		NodeToolEntry entry = new NodeToolEntry(Messages.FlowFinalNode3CreationTool_title,
				Messages.FlowFinalNode3CreationTool_desc, types);
		entry.setId("createFlowFinalNode3CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.FlowFinalNode_2007));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createDecisionMergeNode4CreationTool() {
		// Decision and merge share one tool and one pair of element types. Which variant is
		// created depends only on the drop target.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.DecisionMergeNode_2006);
		types.add(MlsdmElementTypes.DecisionMergeNode_3006);
		NodeToolEntry entry = new NodeToolEntry(Messages.DecisionMergeNode4CreationTool_title,
				Messages.DecisionMergeNode4CreationTool_desc, types);
		entry.setId("createDecisionMergeNode4CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.DecisionMergeNode_2006));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createForkJoinNode5CreationTool() {
		// Fork and join likewise share one tool, with the icon taken from the suffix 2003 type.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.ForkJoinNode_2003);
		types.add(MlsdmElementTypes.ForkJoinNode_3009);
		NodeToolEntry entry = new NodeToolEntry(Messages.ForkJoinNode5CreationTool_title,
				Messages.ForkJoinNode5CreationTool_desc, types);
		entry.setId("createForkJoinNode5CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.ForkJoinNode_2003));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createExpressionActivityNode6CreationTool() {
		// Same two-entry pattern, with the icon from the suffix 2001 type.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.ExpressionActivityNode_2001);
		types.add(MlsdmElementTypes.ExpressionActivityNode_3007);
		NodeToolEntry entry = new NodeToolEntry(Messages.ExpressionActivityNode6CreationTool_title,
				Messages.ExpressionActivityNode6CreationTool_desc, types);
		entry.setId("createExpressionActivityNode6CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.ExpressionActivityNode_2001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createStoryNode7CreationTool() {
		// Same two-entry pattern. Adding a third variant would only need another add, since the
		// list is passed through unchanged.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.StoryNode_2008);
		types.add(MlsdmElementTypes.StoryNode_3011);
		NodeToolEntry entry = new NodeToolEntry(Messages.StoryNode7CreationTool_title,
				Messages.StoryNode7CreationTool_desc, types);
		entry.setId("createStoryNode7CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.StoryNode_2008));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createStructuredNode8CreationTool() {
		// Same two-entry pattern, with the icon from the suffix 2009 type.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.StructuredNode_2009);
		types.add(MlsdmElementTypes.StructuredNode_3018);
		NodeToolEntry entry = new NodeToolEntry(Messages.StructuredNode8CreationTool_title,
				Messages.StructuredNode8CreationTool_desc, types);
		entry.setId("createStructuredNode8CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.StructuredNode_2009));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createActivityEdge10CreationTool() {
		// An edge uses a LinkToolEntry, so its tool is a connection tool, not a creation tool.
		// singletonList gives an immutable one-element list, which is enough because the entry
		// never changes its list.
		LinkToolEntry entry = new LinkToolEntry(Messages.ActivityEdge10CreationTool_title,
				Messages.ActivityEdge10CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.ActivityEdge_4001));
		entry.setId("createActivityEdge10CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.ActivityEdge_4001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createStoryPattern1CreationTool() {
		// Only one element type is offered, so this tool can create the pattern only where that
		// single type is accepted.
		NodeToolEntry entry = new NodeToolEntry(Messages.StoryPattern1CreationTool_title,
				Messages.StoryPattern1CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.StoryPattern_3002));
		entry.setId("createStoryPattern1CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.StoryPattern_3002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createNegativeStoryPattern2CreationTool() {
		// This tool creates StoryPattern_3017, a different numbered type from the 3002 used by the
		// plain story pattern tool. The two tools therefore differ in element type, not just in
		// title.
		NodeToolEntry entry = new NodeToolEntry(Messages.NegativeStoryPattern2CreationTool_title,
				Messages.NegativeStoryPattern2CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.StoryPattern_3017));
		entry.setId("createNegativeStoryPattern2CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.StoryPattern_3017));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createStringExpression1CreationTool() {
		// Three string-expression variants are offered. The capacity of 3 matches the adds, and
		// the icon comes from the 3001 type because it is added first.
		List<IElementType> types = new ArrayList<IElementType>(3);
		types.add(MlsdmElementTypes.MLStringExpression_3001);
		types.add(MlsdmElementTypes.MLStringExpression_3004);
		types.add(MlsdmElementTypes.MLStringExpression_3014);
		NodeToolEntry entry = new NodeToolEntry(Messages.StringExpression1CreationTool_title,
				Messages.StringExpression1CreationTool_desc, types);
		entry.setId("createStringExpression1CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.MLStringExpression_3001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createCallActionExpression2CreationTool() {
		// The adds are not in numeric order (3013, 3012, 3015). The icon follows list order, so it
		// comes from 3013, not from the lowest number.
		List<IElementType> types = new ArrayList<IElementType>(3);
		types.add(MlsdmElementTypes.CallActionExpression_3013);
		types.add(MlsdmElementTypes.CallActionExpression_3012);
		types.add(MlsdmElementTypes.CallActionExpression_3015);
		NodeToolEntry entry = new NodeToolEntry(Messages.CallActionExpression2CreationTool_title,
				Messages.CallActionExpression2CreationTool_desc, types);
		entry.setId("createCallActionExpression2CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.CallActionExpression_3013));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createStoryPatternObject3CreationTool() {
		// A single object type, so its icon and its only creatable type are the same.
		NodeToolEntry entry = new NodeToolEntry(Messages.StoryPatternObject3CreationTool_title,
				Messages.StoryPatternObject3CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.StoryPatternObject_3003));
		entry.setId("createStoryPatternObject3CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.StoryPatternObject_3003));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createAttributeAssignment4CreationTool() {
		// A single-type node tool for attribute assignments, built the same way as the object tool
		// above.
		NodeToolEntry entry = new NodeToolEntry(Messages.AttributeAssignment4CreationTool_title,
				Messages.AttributeAssignment4CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.AttributeAssignment_3005));
		entry.setId("createAttributeAssignment4CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.AttributeAssignment_3005));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createStoryPatternLink5CreationTool() {
		// This is the first link tool in this drawer. Each of the link tools below wraps exactly
		// one relationship type in a connection tool.
		LinkToolEntry entry = new LinkToolEntry(Messages.StoryPatternLink5CreationTool_title,
				Messages.StoryPatternLink5CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.StoryPatternLink_4002));
		entry.setId("createStoryPatternLink5CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.StoryPatternLink_4002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createStoryPatternContainmentLink6CreationTool() {
		// The palette title speaks of a story pattern containment link, but the type passed is
		// ContainmentLink_4003.
		LinkToolEntry entry = new LinkToolEntry(Messages.StoryPatternContainmentLink6CreationTool_title,
				Messages.StoryPatternContainmentLink6CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.ContainmentLink_4003));
		entry.setId("createStoryPatternContainmentLink6CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.ContainmentLink_4003));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createStoryPatternExpressionLink7CreationTool() {
		// The title says expression link, and the type passed is ExpressionLink_4004.
		LinkToolEntry entry = new LinkToolEntry(Messages.StoryPatternExpressionLink7CreationTool_title,
				Messages.StoryPatternExpressionLink7CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.ExpressionLink_4004));
		entry.setId("createStoryPatternExpressionLink7CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.ExpressionLink_4004));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createLinkOrderConstraint8CreationTool() {
		// A single relationship type, connected like the other link tools.
		LinkToolEntry entry = new LinkToolEntry(Messages.LinkOrderConstraint8CreationTool_title,
				Messages.LinkOrderConstraint8CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.LinkOrderConstraint_4005));
		entry.setId("createLinkOrderConstraint8CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.LinkOrderConstraint_4005));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createMapEntryLink9CreationTool() {
		// A single relationship type for map entry links.
		LinkToolEntry entry = new LinkToolEntry(Messages.MapEntryLink9CreationTool_title,
				Messages.MapEntryLink9CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.MapEntryLink_4006));
		entry.setId("createMapEntryLink9CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.MapEntryLink_4006));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createMapEntryLinkValueLink10CreationTool() {
		// The palette title names a value link, while the type passed is
		// MapEntryLinkValueTarget_4007. The icon call must name the same constant to match.
		LinkToolEntry entry = new LinkToolEntry(Messages.MapEntryLinkValueLink10CreationTool_title,
				Messages.MapEntryLinkValueLink10CreationTool_desc,
				Collections.singletonList(MlsdmElementTypes.MapEntryLinkValueTarget_4007));
		entry.setId("createMapEntryLinkValueLink10CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(MlsdmElementTypes.getImageDescriptor(MlsdmElementTypes.MapEntryLinkValueTarget_4007));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Holds the element types for one palette entry and turns them into a fresh creation tool on
	 * demand. Null icons are passed to the superclass because the factory sets them afterwards.
	 */
	private static class NodeToolEntry extends ToolEntry {

		/**
		 * The constructor keeps the caller's list reference without copying it. Every tool created
		 * from this entry reads that same list.
		 */
		private final List<IElementType> elementTypes;

		private NodeToolEntry(String title, String description, List<IElementType> elementTypes) {
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		/**
		 * GEF asks the entry for a tool when it is used. A new tool is built on each call, and the
		 * entry's tool properties are copied onto it so settings made on the entry reach the tool.
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}

	private static class LinkToolEntry extends ToolEntry {

		/**
		 * The relationship types the connection tool may create. As with the node entry, the list
		 * is kept as passed.
		 */
		private final List<IElementType> relationshipTypes;

		private LinkToolEntry(String title, String description, List<IElementType> relationshipTypes) {
			super(title, description, null, null);
			this.relationshipTypes = relationshipTypes;
		}

		/**
		 * Same as the node entry, but it builds a connection tool that creates relationships
		 * between two endpoints instead of placing a shape.
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeConnectionTool(relationshipTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}
}
