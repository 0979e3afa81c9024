/*
 * Checks the texts MlsdmNavigatorLabelProvider gives fixture views wrapped in navigator items,
 * from labels' parsers and from a description annotation. It also checks a group's text and
 * images, and that views stop getting text once the diagram's type changes.
 */
package de.galvirix.mlsdm.diagram.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import de.galvirix.mlsdm.diagram.part.DiagramFixture;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.Test;

public class MlsdmNavigatorLabelProviderTest {

	private final MlsdmNavigatorLabelProvider labels = new MlsdmNavigatorLabelProvider();

	@Test
	public void viewsAreNamedByTheirLabelsParsers() {
		DiagramFixture fixture = new DiagramFixture();
		assertEquals("fixture", text(fixture.diagram));
		assertEquals("find", text(fixture.view("find", 2008)));
		assertEquals("calc", text(fixture.view("calc", 2001)));
		assertEquals("start2", text(fixture.view("start2", 3010)));
		assertEquals("sn", text(fixture.view("sn", 2009)));
		assertEquals("x", text(fixture.view("x", 3003)));
		assertEquals("x.size > 0", text(fixture.view("xc", 3004)));
		assertEquals("SUCCESS", text(fixture.view("e2", 4001)));
		// No guard and no modifier: the default literals are left out.
		assertEquals("", text(fixture.view("e1", 4001)));
		assertEquals("", text(fixture.view("m", 4006)));
		// A view with no label gets the unknown-element text carrying its visual ID.
		assertEquals("<UnknownElement Visual_ID = 3013>", text(fixture.view("cae", 3013)));

		// The value link has no element; its text is the description kept on its view.
		Edge value = null;
		// The value link has no element, so fixture.view cannot find it; it is taken as the
		// diagram edge with visual ID 4007.
		for (Edge edge : fixture.diagram.getEdges()) {
			if (MlsdmVisualIDRegistry.getVisualID(edge) == 4007) {
				value = edge;
			}
		}
		assertEquals("", text(value));
		// The text comes from the detail "description" of an annotation whose source is
		// "Description".
		EAnnotation description = EcoreFactory.eINSTANCE.createEAnnotation();
		description.setSource("Description");
		description.getDetails().put("description", "key to value");
		value.getEAnnotations().add(description);
		assertEquals("key to value", text(value));

		MlsdmNavigatorGroup links = new MlsdmNavigatorGroup("links", "icons/linksNavigatorGroup.gif", null);
		assertEquals("links", labels.getText(links));
		assertNotNull(labels.getImage(links));
		assertNotNull(labels.getImage(new MlsdmNavigatorItem(fixture.view("find", 2008), null, false)));

		// Views of other diagrams are not labelled here.
		fixture.diagram.setType("Other");
		assertNull(text(fixture.view("find", 2008)));
	}

	/**
	 * Each view is wrapped in an item with no parent, as the navigator would show it.
	 */
	private String text(View view) {
		return labels.getText(new MlsdmNavigatorItem(view, null, false));
	}
}
