/*
 * Runs ValidateAction on a MlsdmDiagramEditor opened over a broken example model, with an IFile
 * proxy that keeps every created marker in the markers list. It checks the element each marker
 * points at, that a second run replaces the markers instead of adding to them, and that
 * MlsdmMarkerNavigationProvider selects the view a marker names. createMarker and deleteMarkers of
 * the file proxy change the shared markers field, so the list keeps the order in which validation
 * created its markers.
 */
package de.galvirix.mlsdm.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import de.galvirix.mlsdm.diagram.providers.MlsdmMarkerNavigationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidateActionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The markers of the file, as the workspace would keep them. */
	private final List<IMarker> markers = new ArrayList<IMarker>();

	/**
	 * Answers only the calls validation makes: getFullPath, createMarker, which records a new
	 * marker, and deleteMarkers, which drops each marker whose type equals the first argument;
	 * every other call returns null.
	 */
	private final IFile file = DiagramFixture.proxy(IFile.class, (method, args) -> {
		switch (method) {
		case "getFullPath":
			return new Path("/p/broken.mlsdm_diagram");
		case "createMarker":
			IMarker marker = marker((String) args[0]);
			markers.add(marker);
			return marker;
		case "deleteMarkers":
			markers.removeIf(old -> old.getAttribute("type", null).equals(args[0]));
			return null;
		default:
			return null;
		}
	});

	/**
	 * Makes an IMarker proxy backed by a map seeded with its type; setAttribute stores a value,
	 * getAttribute returns the stored value or, in the two-argument form, the given default, and
	 * every other method returns null.
	 */
	private static IMarker marker(String type) {
		Map<Object, Object> attributes = new HashMap<Object, Object>();
		attributes.put("type", type);
		return DiagramFixture.proxy(IMarker.class, (method, args) -> {
			if (method.equals("setAttribute")) {
				attributes.put(args[0], args[1]);
			}
			return method.equals("getAttribute") ? attributes.getOrDefault(args[0], args.length > 1 ? args[1] : null)
					: null;
		});
	}

	@Test
	public void validationMarksEachProblemOnItsViewAndReplacesTheOldMarkers() throws Exception {
		// DiagramFixture saves the example into the JUnit temporary folder, which is deleted after
		// the test.
		DiagramFixture.saveInProject("../001_mlsdm/example/broken.mlsdm", folder.getRoot());
		MlsdmDiagramEditor editor = new MlsdmDiagramEditor();
		// The input proxy answers getFile with the file that keeps the markers, and every other
		// call with the diagram's file name.
		editor.init(DiagramFixture.proxy(IEditorSite.class, (method, args) -> null), DiagramFixture.proxy(
				IFileEditorInput.class, (method, args) -> method.equals("getFile") ? file : "broken.mlsdm_diagram"));
		ValidateAction action = new ValidateAction();
		// run works on the editor passed here, so it has to be set before run is called.
		action.setActiveEditor(null, editor);
		action.run(null);

		// Two problems of the activity, one of edge e4 (no view: it has no target), one of each node.
		Resource diagram = editor.getDiagram().eResource();
		// Problems of the activity and of e4 both point at the diagram's own fragment, because
		// neither has a view of its own.
		String activity = diagram.getURIFragment(editor.getDiagram());
		List<String> expected = Arrays.asList("activity " + activity, "activity " + activity, "e4 " + activity,
				"start2 " + diagram.getURIFragment(view(editor, "start2")),
				"findClass " + diagram.getURIFragment(view(editor, "findClass")));
		assertEquals(expected, locations());
		// Only the first ten characters of the fifth marker's message are compared, so the rest of
		// the text can change.
		assertEquals("Story node", markers.get(4).getAttribute(IMarker.MESSAGE, "").substring(0, 10));
		assertEquals(IMarker.SEVERITY_ERROR, markers.get(4).getAttribute(IMarker.SEVERITY));

		// A second run must give the same list, which holds only if the markers from the first run
		// are deleted before the new ones are created.
		action.run(null);
		assertEquals(expected, locations());

		MlsdmMarkerNavigationProvider navigation = new MlsdmMarkerNavigationProvider();
		navigation.init(editor);
		// The fifth marker belongs to findClass; going to it must select the edit part whose model
		// is that node's view.
		navigation.gotoMarker(markers.get(4));
		assertSame(view(editor, "findClass"), editor.getDiagramGraphicalViewer().getSelectedEditParts().get(0).getModel());
	}

	/** "location elementId" of each marker. */
	private List<String> locations() throws Exception {
		List<String> result = new ArrayList<String>();
		for (IMarker marker : markers) {
			assertEquals(MlsdmMarkerNavigationProvider.MARKER_TYPE, marker.getAttribute("type"));
			result.add(marker.getAttribute(IMarker.LOCATION) + " " + marker.getAttribute("elementId"));
		}
		return result;
	}

	/**
	 * Returns the first view in the diagram whose semantic element has the given fragment, or
	 * null; views without an element are skipped.
	 */
	private static View view(MlsdmDiagramEditor editor, String uuid) {
		for (Iterator<EObject> it = editor.getDiagram().eAllContents(); it.hasNext();) {
			EObject next = it.next();
			if (next instanceof View && ((View) next).getElement() != null
					&& uuid.equals(((View) next).getElement().eResource().getURIFragment(((View) next).getElement()))) {
				return (View) next;
			}
		}
		return null;
	}
}
