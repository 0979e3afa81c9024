/*
 * Tests the generated diagram part of the MLSDM editor without a workbench: the palette the
 * factory builds, the visual IDs MlsdmVisualIDRegistry picks for an element inside a given
 * container view, the children and links MlsdmDiagramUpdater reports for a DiagramFixture model,
 * and the URI editor input tester. The visual ID checks build throwaway views through
 * MlsdmViewProvider, so each element is looked up inside a container of a chosen visual ID. The
 * updater checks name fixture elements by their URI fragment in their resource. Each test builds
 * its own objects, so the tests share no state and can run in any order.
 */
package de.galvirix.mlsdm.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlcallactions.MlcallactionsFactory;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlsdm.MlsdmFactory;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmViewProvider;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.Test;

public class MlsdmDiagramPartTest {

	/**
	 * Fills an empty PaletteRoot through MlsdmPaletteFactory and checks its three children in
	 * order: the activity node drawer, the story pattern drawer, and a group holding no tools.
	 */
	@Test
	public void paletteHasTheNodeLinkAndPatternTools() {
		PaletteRoot root = new PaletteRoot();
		new MlsdmPaletteFactory().fillPalette(root);
		// Exactly three top-level entries; a factory that adds or reorders containers shifts every
		// index used below.
		assertEquals(3, root.getChildren().size());

		PaletteDrawer nodes = (PaletteDrawer) root.getChildren().get(0);
		assertEquals("createActivityNodesTools1Group", nodes.getId());
		assertEquals("Activity Nodes", nodes.getLabel());
		// Eleven entries with a separator at index 8, so the creation tools come before it and the
		// edge tool at index 9 after it.
		assertEquals(11, nodes.getChildren().size());
		assertTrue(nodes.getChildren().get(8) instanceof PaletteSeparator);
		// One creation tool can carry several element types: the initial node tool offers 2004,
		// the top-level ID, and 3010, the ID an initial node gets inside a structured node (see
		// the visual ID test), so one tool serves both containers.
		assertEquals(Arrays.asList(MlsdmElementTypes.InitialNode_2004, MlsdmElementTypes.InitialNode_3010),
				((UnspecifiedTypeCreationTool) tool(nodes, 0)).getElementTypes());
		assertEquals(Arrays.asList(MlsdmElementTypes.ActivityEdge_4001),
				((UnspecifiedTypeConnectionTool) tool(nodes, 9)).getElementTypes());

		PaletteDrawer patterns = (PaletteDrawer) root.getChildren().get(1);
		assertEquals(12, patterns.getChildren().size());
		// The string expression tool covers 3001, 3004 and 3014, the IDs a string expression gets
		// in compartments 7001, 7003 and 7016.
		assertEquals(Arrays.asList(MlsdmElementTypes.MLStringExpression_3001, MlsdmElementTypes.MLStringExpression_3004,
				MlsdmElementTypes.MLStringExpression_3014), ((UnspecifiedTypeCreationTool) tool(patterns, 2)).getElementTypes());
		assertEquals(Arrays.asList(MlsdmElementTypes.MapEntryLinkValueTarget_4007),
				((UnspecifiedTypeConnectionTool) tool(patterns, 11)).getElementTypes());

		// The third child is a PaletteGroup rather than a drawer; the test pins it as empty and
		// checks its description text.
		PaletteGroup misreferenced = (PaletteGroup) root.getChildren().get(2);
		assertTrue(misreferenced.getChildren().isEmpty());
		assertEquals("Holds no tools", misreferenced.getDescription());
	}

	/**
	 * Creates the tool of the ToolEntry at the index so its element types can be read; a separator
	 * or container at that index fails the cast.
	 */
	private static Object tool(PaletteContainer container, int index) {
		return ((ToolEntry) container.getChildren().get(index)).createTool();
	}

	/**
	 * Checks how MlsdmVisualIDRegistry maps an element class and a container visual ID to node,
	 * link and diagram visual IDs, and which cases yield -1.
	 */
	@Test
	public void eachKindOfElementHasItsVisualID() {
		MlsdmFactory mlsdm = MlsdmFactory.eINSTANCE;
		MlstorypatternsFactory patterns = MlstorypatternsFactory.eINSTANCE;
		EObject[] nodes = { mlsdm.createActivityFinalNode(), mlsdm.createDecisionMergeNode(),
				mlsdm.createExpressionActivityNode(), mlsdm.createFlowFinalNode(), mlsdm.createForkJoinNode(),
				mlsdm.createInitialNode(), mlsdm.createStoryNode(), mlsdm.createStructuredNode() };
		// In the diagram (1000) each of the eight node classes gets its own ID; for example the
		// structured node gets 2009.
		assertEquals(Arrays.asList(2002, 2006, 2001, 2007, 2003, 2004, 2008, 2009), visualIDs(1000, nodes));
		// Inside a structured node view (2009) the same classes get their nested IDs, such as 3010
		// for an initial node and 3018 for a structured node.
		assertEquals(Arrays.asList(3019, 3006, 3007, 3008, 3009, 3010, 3011, 3018), visualIDs(2009, nodes));
		// A structured node inside a structured node (3018) takes the same children as 2009, so
		// nesting repeats to any depth with the same IDs.
		assertEquals(visualIDs(2009, nodes), visualIDs(3018, nodes));

		EObject string = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
		EObject callAction = MlcallactionsFactory.eINSTANCE.createCallActionExpression();
		// The same class gets a different ID in each compartment: a string expression gets 3001 in
		// 7001, 3004 in 7003 and 3014 in 7016; a call action expression likewise gets 3013, 3012
		// and 3015.
		assertEquals(Arrays.asList(3001, 3013), visualIDs(7001, string, callAction));
		assertEquals(Arrays.asList(3004, 3012), visualIDs(7003, string, callAction));
		assertEquals(Arrays.asList(3014, 3015), visualIDs(7016, string, callAction));
		// Compartment 7004 takes an attribute assignment but not a string expression, which gives
		// -1.
		assertEquals(Arrays.asList(3005, -1), visualIDs(7004, patterns.createAttributeAssignment(), string));
		assertEquals(Arrays.asList(3002), visualIDs(7010, patterns.createStoryPattern()));
		// In 7015 a story pattern object gets 3003 and a nested story pattern gets 3017, the ID
		// the updater test reports for nac.
		assertEquals(Arrays.asList(3003, 3017),
				visualIDs(7015, patterns.createStoryPatternObject(), patterns.createStoryPattern()));
		// A story pattern cannot be a direct node child of a story node view (2008); -1 means no
		// visual ID.
		assertEquals(Arrays.asList(-1), visualIDs(2008, patterns.createStoryPattern()));

		EObject[] links = { mlsdm.createActivityEdge(), patterns.createStoryPatternLink(),
				patterns.createContainmentLink(), patterns.createExpressionLink(), patterns.createLinkOrderConstraint(),
				patterns.createMapEntryLink(), string };
		// Links are looked up by class alone, without a container; a non-link element such as the
		// string expression yields -1.
		List<Integer> linkIDs = new ArrayList<Integer>();
		for (EObject link : links) {
			linkIDs.add(MlsdmVisualIDRegistry.getLinkWithClassVisualID(link));
		}
		assertEquals(Arrays.asList(4001, 4002, 4003, 4004, 4005, 4006, -1), linkIDs);
		// An activity is the semantic element of the diagram itself, visual ID 1000.
		assertEquals(1000, MlsdmVisualIDRegistry.getDiagramVisualID(mlsdm.createActivity()));

		// Views of another diagram type, or behind a shortcut of another model, are not this diagram's.
		Diagram diagram = MlsdmViewProvider.createDiagram(null);
		// Without the annotation, an initial node inside this 2009 view would get 3010 as above; a
		// Shortcut annotation whose modelID is another model makes the lookup return -1.
		View node = MlsdmViewProvider.createNode(diagram, mlsdm.createStructuredNode(), 2009);
		EAnnotation shortcut = EcoreFactory.eINSTANCE.createEAnnotation();
		shortcut.setSource("Shortcut");
		shortcut.getDetails().put("modelID", "Other");
		node.getEAnnotations().add(shortcut);
		assertEquals(-1, MlsdmVisualIDRegistry.getNodeVisualID(node, mlsdm.createInitialNode()));
		// With a diagram type other than this editor's, even the diagram itself gets -1.
		diagram.setType("Other");
		assertEquals(-1, MlsdmVisualIDRegistry.getVisualID(diagram));
	}

	/** The visual IDs of the elements in a view of the container visual ID. */
	private static List<Integer> visualIDs(int containerVisualID, EObject... elements) {
		// Each call builds a new diagram with no semantic element; for 1000 the diagram itself is
		// the container, otherwise a single child node of that visual ID, with a null element, is
		// created and used.
		Diagram diagram = MlsdmViewProvider.createDiagram(null);
		View container = diagram;
		if (containerVisualID != 1000) {
			container = MlsdmViewProvider.createNode(diagram, null, containerVisualID);
		}
		List<Integer> result = new ArrayList<Integer>();
		for (EObject element : elements) {
			// The container view has no semantic element, so the result depends only on the
			// container view and the element.
			result.add(MlsdmVisualIDRegistry.getNodeVisualID(container, element));
		}
		return result;
	}

	/**
	 * Runs MlsdmDiagramUpdater over DiagramFixture's views: the semantic children and contained
	 * links of each container, the incoming links of a node, and the outgoing reference link from
	 * a map entry to its value.
	 */
	@Test
	public void updaterFindsSemanticChildrenAndLinks() {
		DiagramFixture fixture = new DiagramFixture();
		// Each entry is an element's fragment plus the visual ID it would be shown with; the list
		// order is part of what is checked.
		assertEquals(Arrays.asList("start 2004", "find 2008", "sn 2009", "calc 2001", "fork 2003", "merge 2006",
				"flowEnd 2007", "end 2002"), nodes(MlsdmDiagramUpdater.getSemanticChildren(fixture.diagram)));
		// Only the two top-level edges are links of the diagram; e3 is contained by the structured
		// node and is reported there.
		assertEquals(Arrays.asList("e1 4001", "e2 4001"), nodes(MlsdmDiagramUpdater.getContainedLinks(fixture.diagram)));

		View structured = fixture.view("sn", 2009);
		assertEquals(Arrays.asList("start2 3010", "end2 3019"), nodes(MlsdmDiagramUpdater.getSemanticChildren(structured)));
		assertEquals(Arrays.asList("e3 4001"), nodes(MlsdmDiagramUpdater.getContainedLinks(structured)));

		View pattern = fixture.view("p", 3002);
		assertEquals(Arrays.asList("x 3003", "y 3003", "nac 3017"),
				nodes(MlsdmDiagramUpdater.getSemanticChildren(DiagramFixture.child(pattern, 7011))));
		assertEquals(Arrays.asList("pc 3014"),
				nodes(MlsdmDiagramUpdater.getSemanticChildren(DiagramFixture.child(pattern, 7012))));
		assertEquals(Arrays.asList("xc 3004"), nodes(MlsdmDiagramUpdater
				.getSemanticChildren(DiagramFixture.child(fixture.view("x", 3003), 7003))));
		assertEquals(Arrays.asList("ce 3001", "cae 3013"), nodes(MlsdmDiagramUpdater
				.getSemanticChildren(DiagramFixture.child(fixture.view("calc", 2001), 7001))));
		// Links l and m are contained by the pattern and both end at y, so the incoming links of y
		// are the same two.
		assertEquals(Arrays.asList("l 4002", "m 4006"), nodes(MlsdmDiagramUpdater.getContainedLinks(pattern)));
		assertEquals(Arrays.asList("l 4002", "m 4006"), nodes(MlsdmDiagramUpdater.getIncomingLinks(fixture.view("y", 3003))));

		// The value of the map entry is a reference link: no element, from the link to x.
		List<MlsdmLinkDescriptor> values = MlsdmDiagramUpdater.getOutgoingLinks(fixture.view("m", 4006));
		assertEquals(1, values.size());
		assertEquals(null, values.get(0).getModelElement());
		assertEquals(fixture.element("m"), values.get(0).getSource());
		assertEquals(fixture.element("x"), values.get(0).getDestination());
		// The descriptor carries the value-target type 4007, the type the last connection tool of
		// the pattern drawer creates, not the 4006 of the map entry link itself.
		assertEquals(MlsdmElementTypes.MapEntryLinkValueTarget_4007, values.get(0).getElementType());
	}

	/** "uuid visualID" of each descriptor's element. */
	private static List<String> nodes(List<? extends MlsdmNodeDescriptor> descriptors) {
		// Reads each element's fragment from its own resource, so every descriptor's element must
		// be in a resource; a detached element makes eResource() null and throws
		// NullPointerException.
		List<String> result = new ArrayList<String>();
		for (MlsdmNodeDescriptor descriptor : descriptors) {
			result.add(descriptor.getModelElement().eResource().getURIFragment(descriptor.getModelElement()) + " "
					+ descriptor.getVisualID());
		}
		return result;
	}

	/**
	 * Only a URIEditorInput whose URI ends in the lowercase mlsdm_diagram extension passes; the
	 * model file, an uppercase extension and a plain string all fail.
	 */
	@Test
	public void editorInputTesterAcceptsDiagramFileURIsOnly() {
		MlsdmUriEditorInputTester tester = new MlsdmUriEditorInputTester();
		assertTrue(tester.test(new URIEditorInput(URI.createFileURI("/w/a.mlsdm_diagram")), "isURIEditorInput", null, null));
		assertFalse(tester.test(new URIEditorInput(URI.createFileURI("/w/a.mlsdm")), "isURIEditorInput", null, null));
		assertFalse(tester.test(new URIEditorInput(URI.createFileURI("/w/a.MLSDM_DIAGRAM")), "isURIEditorInput", null, null));
		// A receiver that is not an editor input gives false instead of an exception.
		assertFalse(tester.test("a.mlsdm_diagram", "isURIEditorInput", null, null));
	}
}
