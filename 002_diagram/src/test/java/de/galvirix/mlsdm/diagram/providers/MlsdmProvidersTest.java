/*
 * Tests three provider pieces over a DiagramFixture: the modeling assistant for story pattern
 * objects, the static marker helpers of MlsdmMarkerNavigationProvider together with its navigation
 * in a real MlsdmDiagramEditor, and the shared ElementInitializers instance. Workspace types are
 * replaced by java.lang.reflect.Proxy objects from the local proxy helper, whose lambdas log calls
 * or keep attributes in maps. The marker test saves the fixture's two resources into the JUnit
 * temporary folder so the editor can open the diagram by its file URI.
 */
package de.galvirix.mlsdm.diagram.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlsdm.diagram.edit.parts.StoryNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.StoryPatternObjectEditPart;
import de.galvirix.mlsdm.diagram.part.DiagramFixture;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditor;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;
import de.galvirix.mlsdm.diagram.providers.assistants.MlsdmModelingAssistantProviderOfStoryPatternObjectEditPart;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorSite;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MlsdmProvidersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit makes a new test instance for each method, so each test gets a fresh fixture.
	 */
	private final DiagramFixture fixture = new DiagramFixture();

	/**
	 * The popup bar of an object lists the expression and assignment children it can hold; between
	 * two objects it offers the four pattern link types, and between an object and a story node
	 * none.
	 */
	@Test
	public void storyPatternObjectAssistantOffersItsTypes() {
		StoryPatternObjectEditPart x = new StoryPatternObjectEditPart(fixture.view("x", 3003));
		StoryPatternObjectEditPart y = new StoryPatternObjectEditPart(fixture.view("y", 3003));
		MlsdmModelingAssistantProviderOfStoryPatternObjectEditPart assistant = new MlsdmModelingAssistantProviderOfStoryPatternObjectEditPart();
		assertEquals(Arrays.asList(MlsdmElementTypes.MLStringExpression_3004, MlsdmElementTypes.CallActionExpression_3012,
				MlsdmElementTypes.AttributeAssignment_3005), assistant.getTypesForPopupBar(x));
		assertEquals(Arrays.asList(MlsdmElementTypes.StoryPatternLink_4002, MlsdmElementTypes.ContainmentLink_4003,
				MlsdmElementTypes.ExpressionLink_4004, MlsdmElementTypes.MapEntryLink_4006),
				assistant.getRelTypesOnSourceAndTarget(x, y));
		assertTrue(assistant.getRelTypesOnSourceAndTarget(x, new StoryNodeEditPart(fixture.view("find", 2008))).isEmpty());
		// A map entry link from x can end only at another story pattern object.
		assertEquals(Arrays.asList(MlsdmElementTypes.StoryPatternObject_3003),
				assistant.getTypesForTarget(x, MlsdmElementTypes.MapEntryLink_4006));
		// An activity edge cannot start at a story pattern object such as y.
		assertTrue(assistant.getTypesForSource(y, MlsdmElementTypes.ActivityEdge_4001).isEmpty());
	}

	@Test
	public void markersAreWrittenDeletedAndShownInTheEditor() throws Exception {
		Map<String, Object> attributes = new HashMap<String, Object>();
		// Keeps set attributes in the map so the test can read what addMarker wrote.
		IMarker marker = proxy(IMarker.class, (method, args) -> {
			if (method.getName().equals("setAttribute")) {
				attributes.put((String) args[0], args[1]);
			}
			return method.getName().equals("getAttribute") ? attributes.get(args[0]) : null;
		});
		List<String> calls = new ArrayList<String>();
		// Logs each file call as its name plus its argument list and answers with the same marker,
		// so createMarker returns it.
		IFile file = proxy(IFile.class, (method, args) -> {
			calls.add(method.getName() + Arrays.asList(args));
			return marker;
		});
		// addMarker returns the created marker and maps IStatus to severity: WARNING gives a
		// warning, CANCEL an error, OK info.
		assertSame(marker, MlsdmMarkerNavigationProvider.addMarker(file, "//@children.1", "find", "bad", IStatus.WARNING));
		assertEquals("bad", attributes.get(IMarker.MESSAGE));
		assertEquals(IMarker.SEVERITY_WARNING, attributes.get(IMarker.SEVERITY));
		MlsdmMarkerNavigationProvider.addMarker(file, "//@children.1", "find", "bad", IStatus.CANCEL);
		assertEquals(IMarker.SEVERITY_ERROR, attributes.get(IMarker.SEVERITY));
		MlsdmMarkerNavigationProvider.addMarker(file, "//@children.1", "find", "bad", IStatus.OK);
		assertEquals(IMarker.SEVERITY_INFO, attributes.get(IMarker.SEVERITY));
		MlsdmMarkerNavigationProvider.deleteMarkers(file);
		// The last logged call deletes markers of the diagnostic type, including subtypes (true),
		// at depth zero (0), which is the file itself.
		assertEquals("deleteMarkers[de.galvirix.mlsdm.diagram.diagnostic, true, 0]", calls.get(calls.size() - 1));
		// A file whose every call throws CoreException makes addMarker return null instead of
		// throwing.
		IFile closed = proxy(IFile.class, (method, args) -> {
			throw new CoreException(Status.error("closed"));
		});
		assertNull(MlsdmMarkerNavigationProvider.addMarker(closed, "//@children.1", "find", "bad", IStatus.ERROR));

		// The marker's element id is a view's fragment in the diagram file: the editor selects its part.
		// In Eclipse plug-ins register the files' resource factories; here the test does, as the host.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// Both resources get file URIs in the temporary folder before they are saved, so the saved
		// diagram refers to the model file at that location when the editor loads it.
		Resource diagramResource = fixture.diagram.eResource();
		fixture.activity.eResource().setURI(URI.createFileURI(new File(folder.getRoot(), "fixture.mlsdm").getPath()));
		diagramResource.setURI(URI.createFileURI(new File(folder.getRoot(), "fixture.mlsdm_diagram").getPath()));
		fixture.activity.eResource().save(null);
		diagramResource.save(null);
		MlsdmDiagramEditor editor = new MlsdmDiagramEditor();
		editor.init(proxy(IEditorSite.class, (method, args) -> null), new URIEditorInput(diagramResource.getURI()));
		// The element id is the view's fragment in the diagram resource; gotoMarker looks the view
		// up by that fragment.
		attributes.put("elementId", diagramResource.getURIFragment(fixture.view("find", 2008)));
		MlsdmMarkerNavigationProvider navigation = new MlsdmMarkerNavigationProvider();
		navigation.init(editor);
		navigation.gotoMarker(marker);
		List<EditPart> selected = editor.getDiagramGraphicalViewer().getSelectedEditParts();
		assertEquals(1, selected.size());
		assertTrue(selected.get(0) instanceof StoryNodeEditPart);
		assertEquals("find", ((View) selected.get(0).getModel()).getElement().eResource()
				.getURIFragment(((View) selected.get(0).getModel()).getElement()));

		// A fragment that names no view leaves the earlier selection as it was instead of clearing
		// it.
		attributes.put("elementId", "//@children.99");
		navigation.gotoMarker(marker);
		assertEquals(selected, editor.getDiagramGraphicalViewer().getSelectedEditParts());
	}

	/**
	 * getInstance returns one shared instance, and the plug-in hands out that same one.
	 */
	@Test
	public void elementInitializersAreKeptByThePlugin() {
		ElementInitializers initializers = ElementInitializers.getInstance();
		assertSame(initializers, ElementInitializers.getInstance());
		assertSame(initializers, MlsdmDiagramEditorPlugin.getInstance().getElementInitializers());
	}

	/**
	 * Builds a dynamic proxy of one interface; a call without arguments passes null for args,
	 * which becomes an empty array so the answers can index and print it without a check.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, ThrowingAnswer answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(object, method, args) -> answer.apply(method, args == null ? new Object[0] : args));
	}

	/**
	 * Like a function of method and arguments, but it may throw checked exceptions such as
	 * CoreException.
	 */
	private interface ThrowingAnswer {
		Object apply(Method method, Object[] args) throws Exception;
	}
}
