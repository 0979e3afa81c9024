/*
 * Parses plugin.xml from the working directory and checks it against the classes it names. Each of
 * seven extension elements must occur once. Its registered class must load, implement the
 * interface that element's extension point expects, and offer a public no-argument constructor.
 * The manifest's symbolic name, the marker ids, the debug model id, the perspective's view id and
 * the launch type id must agree across plugin.xml and the code. The adapter factory must give the
 * diagram editor a toggle-breakpoints target that also implements the extension interface.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditor;
import de.galvirix.mlsdm.interpreter.debug.ui.perspective.MLSDMDebugPerspective;
import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.debug.ui.actions.IToggleBreakpointsTarget;
import org.eclipse.debug.ui.actions.IToggleBreakpointsTargetExtension;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IViewPart;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * plugin.xml as Eclipse would load it: each class registered is there, of the type its extension
 * point asks for, with a public no-argument constructor; the ids agree.
 */
public class PluginXmlTest
{
	@Test
	public void registersEachClassAndTheIdsAgree() throws Exception
	{
		Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"));
		// Maps each tag name to the type its registered class must implement. Every lookup goes
		// through element(), which also requires the tag to occur exactly once.
		Map<String, Class<?>> types = Map.of("perspective", IPerspectiveFactory.class, "breakpoint", IBreakpoint.class, "debugModelPresentation",
				IDebugModelPresentation.class, "view", IViewPart.class, "factory", IAdapterFactory.class, "launchConfigurationType",
				ILaunchConfigurationDelegate.class, "launchConfigurationTabGroup", ILaunchConfigurationTabGroup.class);
		for (Map.Entry<String, Class<?>> type : types.entrySet())
		{
			Element element = this.element(plugin, type.getKey());
			// Where an element has a delegate attribute, that class is checked instead of the one
			// in class.
			Class<?> registered = Class.forName(element.getAttribute(element.hasAttribute("delegate") ? "delegate" : "class"));
			assertTrue(type.getKey(), type.getValue().isAssignableFrom(registered));
			// Throws NoSuchMethodException, failing the test, if the class has no public
			// no-argument constructor.
			registered.getConstructor();
		}

		String bundle;
		try (InputStream in = new FileInputStream("META-INF/MANIFEST.MF"))
		{
			// The header may carry directives after a semicolon, as in "a.b;singleton:=true", so
			// only the part before the first ';' is the name.
			bundle = new Manifest(in).getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0];
		}
		// The marker extension is the parent of the super element. The breakpoint's markerType
		// must be its id qualified by the bundle name, so bundle "a.b" with marker id "m" gives
		// "a.b.m".
		Element markers = (Element) this.element(plugin, "super").getParentNode();
		assertEquals("org.eclipse.debug.core.breakpointMarker", this.element(plugin, "super").getAttribute("type"));
		assertEquals(bundle + "." + markers.getAttribute("id"), this.element(plugin, "breakpoint").getAttribute("markerType"));
		assertEquals(SDDebugBreakpoint.MODEL_IDENTIFIER, this.element(plugin, "debugModelPresentation").getAttribute("id"));

		// the view the perspective names; the diagram editor's adapter for Eclipse's Toggle Breakpoint command
		Field viewId = MLSDMDebugPerspective.class.getDeclaredField("BREAKPOINT_VIEW_ID");
		// The field is private, so reflection has to open it before reading.
		viewId.setAccessible(true);
		assertEquals(viewId.get(new MLSDMDebugPerspective()), this.element(plugin, "view").getAttribute("id"));
		assertEquals("debug", this.element(plugin, "launchConfigurationType").getAttribute("modes"));
		// The tab group must name the launch configuration type it belongs to by that type's id.
		assertEquals(this.element(plugin, "launchConfigurationType").getAttribute("id"),
				this.element(plugin, "launchConfigurationTabGroup").getAttribute("type"));
		assertEquals(MlsdmDiagramEditor.class.getName(), this.element(plugin, "factory").getAttribute("adaptableType"));
		assertEquals(IToggleBreakpointsTarget.class.getName(), this.element(plugin, "adapter").getAttribute("type"));
		// The editor is constructed but never opened; it only serves as the adaptable object given
		// to the factory.
		Object target = new MLSDMToggleBreakpointsAdapterFactory().getAdapter(new MlsdmDiagramEditor(), IToggleBreakpointsTarget.class);
		assertTrue(target instanceof IToggleBreakpointsTargetExtension);
	}

	private Element element(Document document, String name)
	{
		// Fails with the tag name as its message unless exactly one element has that name, so
		// item(0) is never ambiguous.
		assertEquals(name, 1, document.getElementsByTagName(name).getLength());
		return (Element) document.getElementsByTagName(name).item(0);
	}
}
