/*
 * Tests how the story diagram's edit parts handle deleting a structured node and adding nodes into
 * one. JUnit makes a new instance per test, so each test edits its own DiagramFixture loaded from
 * fixture.mlsdm, shown in a DiagramGraphicalViewer whose registry maps each view to its part.
 * Requests go to parts as the host sends them: a delete request to the node's part, or an add
 * ChangeBoundsRequest to the destination's part. The returned command is executed directly, then
 * the notation model, the registry and, through saveAndReload, a diagram read back from XMI files
 * are checked.
 */
package de.galvirix.mlsdm.diagram.edit.policies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlsdm.diagram.edit.parts.MlsdmEditPartFactory;
import de.galvirix.mlsdm.diagram.examples.DiagramExample;
import de.galvirix.mlsdm.diagram.part.DiagramFixture;
import de.galvirix.mlsdm.diagram.part.MlsdmPaletteFactory;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Deleting a structured node and moving a node into one, through the edit parts of the diagram. */
public class StructuredNodeEditingTest {

	/**
	 * JUnit creates this folder before each test and deletes it afterwards; saveAndReload writes
	 * both resources into it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final DiagramFixture fixture = new DiagramFixture();

	private final DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();

	/**
	 * Contents are set after the factory so the viewer can build parts for the diagram and its
	 * children; part() depends on the registry filled here.
	 */
	public StructuredNodeEditingTest() {
		viewer.setEditPartFactory(new MlsdmEditPartFactory());
		viewer.setContents(fixture.diagram);
	}

	/**
	 * Returns null when the view has no part, which the move test relies on for the view that
	 * leaves the diagram's top level.
	 */
	private EditPart part(View view) {
		return viewer.getEditPartRegistry().get(view);
	}

	/** Saves the model and the diagram in the folder and reads the diagram back in a new resource set. */
	private Diagram saveAndReload() throws Exception {
		Resource model = fixture.activity.eResource();
		Resource diagramResource = fixture.diagram.eResource();
		// Both resources get new file URIs before either is saved, so the diagram's references to
		// model elements are written against the model's new file.
		model.setURI(URI.createFileURI(new File(folder.getRoot(), "fixture.mlsdm").getPath()));
		diagramResource.setURI(URI.createFileURI(new File(folder.getRoot(), "fixture.mlsdm_diagram").getPath()));
		model.save(null);
		diagramResource.save(null);
		// A fresh resource set shares no objects with the fixture, so the returned diagram and
		// whatever it resolves come only from the saved files.
		ResourceSet reloaded = new ResourceSetImpl();
		reloaded.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		return (Diagram) reloaded.getResource(diagramResource.getURI(), true).getContents().get(0);
	}

	/** The views' types and elements' IDs, nested as the views are; with each link's ends. */
	private static String tree(View view) {
		// Each view prints its type, its element's URI fragment if it has one, and for an edge the
		// trees of both ends before "(". A change at either end of a link therefore changes the
		// string. For example, a view of type T with element fragment a and no children gives "T
		// a()".
		String tree = view.getType() + (view.getElement() != null ? " " + EcoreUtil.getURI(view.getElement()).fragment() : "")
				+ (view instanceof Edge ? " " + tree(((Edge) view).getSource()) + tree(((Edge) view).getTarget()) : "") + "(";
		for (View child : view.getChildren()) {
			tree += tree(child);
		}
		// Only a diagram holds edges; other views take an empty list so the loop needs no branch.
		for (View edge : view instanceof Diagram ? ((Diagram) view).getEdges() : Collections.<View>emptyList()) {
			tree += tree(edge);
		}
		return tree + ")";
	}

	/**
	 * REQ_ADD is the request a drag into a new container sends. It carries the one moved part, and
	 * the destination's part answers with a command, or null if it refuses.
	 */
	private Command move(View part, View into) {
		ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_ADD);
		move.setEditParts(Arrays.asList(part(part)));
		return part(into).getCommand(move);
	}

	@Test
	public void deletingAStructuredNodeLeavesADiagramThatSavesAndReloads() throws Exception {
		// sn holds start2 -e3-> end2.
		part(fixture.view("sn", 2009)).getCommand(new Request(RequestConstants.REQ_DELETE)).execute();

		// Reloading proves the diagram left by the deletion can be written and read back, not only
		// held in memory.
		Diagram diagram = saveAndReload();
		assertNull(diagram.getElement().eResource().getEObject("sn"));
		int edges = 0;
		// Every element a reloaded view refers to must resolve, and every edge must keep both
		// ends. A view still pointing at a deleted element would show up here as a proxy.
		for (Iterator<EObject> it = diagram.eAllContents(); it.hasNext();) {
			EObject next = it.next();
			if (next instanceof View && ((View) next).getElement() != null) {
				assertFalse(((View) next).getElement().eIsProxy());
			}
			if (next instanceof Edge) {
				assertNotNull(((Edge) next).getSource());
				assertNotNull(((Edge) next).getTarget());
				edges++;
			}
		}
		// e1, e2, the pattern's two links and the map entry's value link are left.
		assertEquals(5, edges);
	}

	@Test
	public void aNodeMovedIntoAStructuredNodeShowsThereWithItsEdgesAndContents() {
		View structured = fixture.view("sn", 2009);
		View find = fixture.view("find", 2008);
		EditPart structuredPart = part(structured);
		// Works from `structuredPart`, captured before the move, so the assertions below can tell
		// whether that part was kept or rebuilt.
		move(find, structured).execute();

		// fixture.view throws if find has no view with this visual ID, so this lookup already
		// asserts that the view exists.
		View nested = fixture.view("find", 3011);
		assertSame(structured, nested.eContainer());
		assertNotNull(part(nested));
		// The new view's part hangs under the same part instance the structured node had before
		// the move.
		assertSame(structuredPart, part(nested).getParent());
		// `find` still references the old view, whose part is gone from the registry.
		assertNull(part(find));
		assertFalse(viewer.getContents().getChildren().stream().anyMatch(child -> child.getModel() == find));
		// The edges start -e1-> find -e2-> end now end at the nested view, and still have their parts.
		Edge e1 = (Edge) fixture.view("e1", 4001);
		Edge e2 = (Edge) fixture.view("e2", 4001);
		assertSame(nested, e1.getTarget());
		assertSame(nested, e2.getSource());
		assertEquals(2002, MlsdmVisualIDRegistry.getVisualID(e2.getTarget()));
		assertNotNull(part(e2));
		// Its story pattern shows inside it, with the link x -l-> y between the objects' new views.
		Edge l = (Edge) fixture.view("l", 4002);
		// Both ends of l lie inside the nested view, so the pattern's objects were given views
		// within it.
		assertTrue(EcoreUtil.isAncestor(nested, l.getSource()));
		assertTrue(EcoreUtil.isAncestor(nested, l.getTarget()));
		assertSame(fixture.element("x"), l.getSource().getElement());
		assertNotNull(part(l.getSource()));
	}

	@Test
	public void aStructuredNodeMovedIntoAnotherShowsWhatItHoldsOnceAlsoAfterUndoRedoAndReload() throws Exception {
		// The palette is filled as the editor fills it; findTool picks the tool whose element
		// types include the structured node type, and the diagram's part answers the create
		// request.
		PaletteRoot palette = new PaletteRoot();
		new MlsdmPaletteFactory().fillPalette(palette);
		Command create = DiagramExample.createNode((UnspecifiedTypeCreationTool) DiagramExample.findTool(palette,
				MlsdmElementTypes.StructuredNode_2009), viewer.getContents());
		create.execute();
		// sn holds start2 -e3-> end2.
		Command move = move(fixture.view("sn", 2009),
				(View) ((ICommandProxy) create).getICommand().getCommandResult().getReturnValue());
		move.execute();
		// Exactly one view each for start2 and end2 means the moved node's contents are not shown
		// twice.
		assertEquals(1, DiagramExample.views(fixture.diagram, fixture.element("start2")).size());
		assertEquals(1, DiagramExample.views(fixture.diagram, fixture.element("end2")).size());
		String moved = tree(fixture.diagram);
		// Undo followed by redo must rebuild the same tree, and so must the saved and reloaded
		// diagram.
		move.undo();
		move.redo();
		assertEquals(moved, tree(fixture.diagram));
		assertEquals(moved, tree(saveAndReload()));
	}

	@Test
	public void anObjectDroppedOnAStructuredNodeGetsNoCommand() {
		// Dropping an object view on a structured node yields a null command, meaning the request
		// is refused.
		assertNull(move(fixture.view("x", 3003), fixture.view("sn", 2009)));
	}
}
