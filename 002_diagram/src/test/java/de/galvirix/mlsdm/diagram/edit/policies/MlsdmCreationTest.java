/*
 * Drives the editor's palette tools and popup creation requests against a graphical viewer showing
 * the fixture diagram. Each test builds a command through DiagramExample or an edit part, executes
 * it, and checks the new model element, its view, the view's visual ID and the edit part the
 * viewer made for it. Undo is then checked to restore the fixture's starting contents (8 activity
 * nodes, 2 edges, 2 nodes in sn, 1 constraint on x) and to remove the views and their edit parts.
 * Requests that have no valid command yield null, which the negative cases assert.
 */
package de.galvirix.mlsdm.diagram.edit.policies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.StoryNode;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityEdgeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.MapEntryLinkValueTargetEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.MlsdmEditPartFactory;
import de.galvirix.mlsdm.diagram.edit.parts.StoryNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.StoryNodeEditPart;
import de.galvirix.mlsdm.diagram.examples.DiagramExample;
import de.galvirix.mlsdm.diagram.part.DiagramFixture;
import de.galvirix.mlsdm.diagram.part.MlsdmPaletteFactory;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.Test;

/**
 * The palette's tools and the modeling assistants' popup types, used on the fixture's edit parts as the
 * host sends their requests (DiagramExample.createNode, createConnection).
 */
public class MlsdmCreationTest {

	/**
	 * Each test method gets its own instance, so its own fixture, viewer and palette.
	 */
	private final DiagramFixture fixture = new DiagramFixture();

	private final DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();

	private final PaletteRoot palette = new PaletteRoot();

	public MlsdmCreationTest() {
		// The factory must be set before setContents, because the viewer creates the diagram's
		// edit parts through it.
		viewer.setEditPartFactory(new MlsdmEditPartFactory());
		viewer.setContents(fixture.diagram);
		// The palette is filled by the editor's own palette factory, so findTool locates the same
		// tools users see, keyed by element type.
		new MlsdmPaletteFactory().fillPalette(palette);
	}

	@Test
	public void nodeToolCreatesTheNodeAndItsViewInTheActivityOrAStructuredNode() {
		UnspecifiedTypeCreationTool tool = (UnspecifiedTypeCreationTool) DiagramExample.findTool(palette,
				MlsdmElementTypes.StoryNode_2008);
		// The target is the diagram's root edit part, so the node lands at the top level with
		// visual ID 2008.
		Command top = DiagramExample.createNode(tool, viewer.getContents());
		top.execute();
		// The new node is appended, so it is the last element of the activity's nodes.
		StoryNode node = (StoryNode) last(fixture.activity.getNodes());
		View view = result(top);
		assertSame(fixture.diagram, view.eContainer());
		assertSame(node, view.getElement());
		assertEquals(2008, MlsdmVisualIDRegistry.getVisualID(view));
		assertTrue(part(view) instanceof StoryNodeEditPart);

		StructuredNode structured = (StructuredNode) fixture.element("sn");
		// view(name, visualID) picks the fixture view that shows the named element with that
		// visual ID.
		View structuredView = fixture.view("sn", 2009);
		Command nested = DiagramExample.createNode(tool, part(structuredView));
		nested.execute();
		StoryNode inner = (StoryNode) last(structured.getNodes());
		View innerView = result(nested);
		assertSame(structuredView, innerView.eContainer());
		assertSame(inner, innerView.getElement());
		// The same palette tool gives a nested story node the nested visual ID, which
		// StoryNode2EditPart shows.
		assertTrue(part(innerView) instanceof StoryNode2EditPart);

		// A popup-bar type of the object's assistant goes to the object's constraints compartment.
		StoryPatternObject x = (StoryPatternObject) fixture.element("x");
		EditPart xPart = part(fixture.view("x", 3003));
		// The request names only the type; getTargetEditPart on the object's part routes it to the
		// part that can create it.
		CreateViewAndElementRequest popup = new CreateViewAndElementRequest(MlsdmElementTypes.MLStringExpression_3004);
		Command constraint = xPart.getTargetEditPart(popup).getCommand(popup);
		constraint.execute();
		assertTrue(last(x.getConstraints()) instanceof MLStringExpression);
		// The parent of the new view is the constraints compartment, visual ID 7003.
		assertEquals(7003, MlsdmVisualIDRegistry.getVisualID((View) result(constraint).eContainer()));

		// Undo runs in the reverse of execution order; the counts below are the fixture's starting
		// contents.
		constraint.undo();
		nested.undo();
		top.undo();
		assertEquals(1, x.getConstraints().size());
		assertEquals(2, structured.getNodes().size());
		assertEquals(8, fixture.activity.getNodes().size());
		assertFalse(EcoreUtil.isAncestor(fixture.diagram, view));
		assertFalse(EcoreUtil.isAncestor(fixture.diagram, innerView));
		// Removing a view also removes its edit part from the viewer's registry, so the lookup
		// gives null.
		assertNull(part(view));
		assertNull(part(innerView));
	}

	@Test
	public void activityEdgeToolLinksTheNodesTheAssistantsOffer() {
		UnspecifiedTypeConnectionTool tool = connectionTool(MlsdmElementTypes.ActivityEdge_4001);
		View start = fixture.view("start", 2004);
		View merge = fixture.view("merge", 2006);
		// createConnection returns null when the tool yields no command; the cases below rely on
		// that.
		Command command = DiagramExample.createConnection(tool, part(start), part(merge));
		command.execute();
		ActivityEdge edge = (ActivityEdge) last(fixture.activity.getEdges());
		assertSame(fixture.element("start"), edge.getSource());
		assertSame(fixture.element("merge"), edge.getTarget());
		Edge view = (Edge) result(command);
		assertSame(edge, view.getElement());
		assertSame(start, view.getSource());
		assertSame(merge, view.getTarget());
		assertTrue(part(view) instanceof ActivityEdgeEditPart);

		command.undo();
		// The fixture has 2 edges, and start has 1 outgoing edge of its own.
		assertEquals(2, fixture.activity.getEdges().size());
		assertEquals(1, ((ActivityNode) fixture.element("start")).getOutgoingEdges().size());
		assertFalse(EcoreUtil.isAncestor(fixture.diagram, view));
		assertNull(part(view));

		// An object is no end of an activity edge, nor a story node one of a story pattern link.
		View x = fixture.view("x", 3003);
		assertNull(DiagramExample.createConnection(tool, part(start), part(x)));
		assertNull(DiagramExample.createConnection(tool, part(x), part(start)));
		assertNull(DiagramExample.createConnection(connectionTool(MlsdmElementTypes.StoryPatternLink_4002), part(x),
				part(fixture.view("find", 2008))));
	}

	@Test
	public void storyPatternLinkToANacsObjectGoesToTheNac() {
		Command command = DiagramExample.createConnection(connectionTool(MlsdmElementTypes.StoryPatternLink_4002),
				part(fixture.view("x", 3003)), part(fixture.view("z", 3003)));
		command.execute();
		// The source x is in the outer pattern, but because the target z is in nac, the new link
		// is contained in nac.
		assertSame(fixture.element("nac"), ((View) result(command)).getElement().eContainer());
	}

	@Test
	public void valueTargetToolSetsTheValueOfAMapEntryLink() {
		UnspecifiedTypeConnectionTool tool = connectionTool(MlsdmElementTypes.MapEntryLinkValueTarget_4007);
		View x = fixture.view("x", 3003);
		View y = fixture.view("y", 3003);
		// m has its value already.
		assertNull(DiagramExample.createConnection(tool, part(fixture.view("m", 4006)), part(y)));

		Command mapEntry = DiagramExample.createConnection(connectionTool(MlsdmElementTypes.MapEntryLink_4006), part(y),
				part(x));
		mapEntry.execute();
		// The map entry link from y to x is appended to pattern p's links.
		MapEntryLink link = (MapEntryLink) last(((StoryPattern) fixture.element("p")).getStoryPatternLinks());
		View linkView = result(mapEntry);
		Command value = DiagramExample.createConnection(tool, part(linkView), part(y));
		value.execute();
		assertSame(fixture.element("y"), link.getValueTarget());
		Edge view = (Edge) result(value);
		// A value target link shows a reference, not an element, so its edge has no element.
		assertNull(view.getElement());
		assertSame(linkView, view.getSource());
		assertSame(y, view.getTarget());
		assertTrue(part(view) instanceof MapEntryLinkValueTargetEditPart);

		value.undo();
		assertNull(link.getValueTarget());
		assertFalse(EcoreUtil.isAncestor(fixture.diagram, view));
		assertNull(part(view));

		// The value is an object of the link's pattern or of one around it, and only the object ends it.
		assertNull(DiagramExample.createConnection(tool, part(linkView), part(fixture.view("z", 3003))));
		// Only a map entry link can be the source, so a connection from object x to y yields null.
		assertNull(DiagramExample.createConnection(tool, part(x), part(y)));
	}

	private UnspecifiedTypeConnectionTool connectionTool(IElementType type) {
		return (UnspecifiedTypeConnectionTool) DiagramExample.findTool(palette, type);
	}

	/**
	 * Maps a view to its edit part, or to null once that part has been removed.
	 */
	private EditPart part(View view) {
		return viewer.getEditPartRegistry().get(view);
	}

	/** The view the command made. */
	private static View result(Command command) {
		// Works only for commands wrapped in an ICommandProxy; any other command fails with a
		// ClassCastException.
		return (View) ((ICommandProxy) command).getICommand().getCommandResult().getReturnValue();
	}

	/**
	 * An empty list fails with an index exception, so this is called only after an element has
	 * been added.
	 */
	private static EObject last(List<? extends EObject> list) {
		return list.get(list.size() - 1);
	}
}
