package de.galvirix.mlsdm.interpreter.debug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.ui.IPerspectiveFactory;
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
	public void registersThePerspectiveTheBreakpointTypeAndTheDebugModel() throws Exception
	{
		Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"));
		Map<String, Class<?>> types = Map.of("perspective", IPerspectiveFactory.class, "breakpoint", IBreakpoint.class, "debugModelPresentation",
				IDebugModelPresentation.class);
		for (Map.Entry<String, Class<?>> type : types.entrySet())
		{
			Class<?> registered = Class.forName(this.element(plugin, type.getKey()).getAttribute("class"));
			assertTrue(type.getKey(), type.getValue().isAssignableFrom(registered));
			registered.getConstructor();
		}

		String bundle;
		try (InputStream in = new FileInputStream("META-INF/MANIFEST.MF"))
		{
			bundle = new Manifest(in).getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0];
		}
		Element markers = (Element) this.element(plugin, "super").getParentNode();
		assertEquals("org.eclipse.debug.core.breakpointMarker", this.element(plugin, "super").getAttribute("type"));
		assertEquals(bundle + "." + markers.getAttribute("id"), this.element(plugin, "breakpoint").getAttribute("markerType"));
		assertEquals(SDDebugBreakpoint.MODEL_IDENTIFIER, this.element(plugin, "debugModelPresentation").getAttribute("id"));
	}

	private Element element(Document document, String name)
	{
		assertEquals(name, 1, document.getElementsByTagName(name).getLength());
		return (Element) document.getElementsByTagName(name).item(0);
	}
}
