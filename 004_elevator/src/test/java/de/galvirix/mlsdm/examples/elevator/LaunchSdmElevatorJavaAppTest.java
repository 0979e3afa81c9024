/*
 * Runs LaunchSdmElevatorJavaApp.main end to end on files under target/ and reads back the building
 * it saves. servesTheRequests copies the three example files to a fresh folder and runs the
 * program on the copied story diagram and building. It then loads building_out.xmi with a plain
 * XMI resource set and checks floors, elevators and their stop logs. These checks go through the
 * reflective helpers get, ref, list and stops, which look features up by name.
 * reportsAnEmptyStoryDiagram gives the program a story diagram with no root object and expects a
 * message on System.err and no saved building.
 */
package de.galvirix.mlsdm.examples.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

/**
 * Runs the program on a copy of the example under target/ (paths relative to the working
 * directory, the module folder) and checks the building it saves.
 */
public class LaunchSdmElevatorJavaAppTest
{
	private static final Path	COPY	= Paths.get("target", "elevator-example");

	@Test
	public void servesTheRequests() throws IOException
	{
		Files.createDirectories(COPY);
		for (String name : new String[] { "elevator.ecore", "building.xmi", "elevator.mlsdm" })
		{
			Files.copy(Paths.get("example", name), COPY.resolve(name), StandardCopyOption.REPLACE_EXISTING);
		}
		// Removing an earlier result makes the later load see only what this run saves.
		Files.deleteIfExists(COPY.resolve("building_out.xmi"));

		LaunchSdmElevatorJavaApp.main(new String[] { COPY + "/elevator.mlsdm", COPY + "/building.xmi" });

		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		EObject building = resourceSet.getResource(URI.createFileURI(new File(COPY.toFile(), "building_out.xmi").getAbsolutePath()), true)
				.getContents().get(0);

		List<EObject> elevators = list(building, "elevators");
		// Elevators are taken by position in the saved list, so the checks below depend on its
		// order.
		EObject a = elevators.get(0), b = elevators.get(1);
		// A: 0 -> 3 -> 1, the second request for floor 1 finds it there
		assertEquals(1, get(ref(a, "at"), "number"));
		assertEquals(2, get(a, "trips"));
		// Each stop prints as floor:distance; going from floor 0 up to 3 gives 3:3, then going
		// down to 1 gives 1:-2.
		assertEquals("[3:3, 1:-2]", stops(a));
		// B: already at 2, then 2 -> 0
		assertEquals(0, get(ref(b, "at"), "number"));
		assertEquals(1, get(b, "trips"));
		assertEquals("[0:-2]", stops(b));
		assertTrue(list(a, "requests").isEmpty() && list(b, "requests").isEmpty());
		assertEquals(4, list(building, "floors").size());
	}

	@Test
	public void reportsAnEmptyStoryDiagram() throws IOException
	{
		Path folder = Paths.get("target", "elevator-empty");
		Files.createDirectories(folder);
		// An XMI document with no contents, so the program finds no story diagram in it.
		Files.write(folder.resolve("empty.mlsdm"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"/>\n".getBytes());
		Files.copy(Paths.get("example", "building.xmi"), folder.resolve("building.xmi"), StandardCopyOption.REPLACE_EXISTING);
		Files.deleteIfExists(folder.resolve("building_out.xmi"));

		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream oldErr = System.err;
		// System.err is restored in finally so a failing run does not leave later output going
		// into the buffer.
		System.setErr(new PrintStream(err, true));
		try
		{
			LaunchSdmElevatorJavaApp.main(new String[] { folder + "/empty.mlsdm", folder + "/building.xmi" });
		}
		finally
		{
			System.setErr(oldErr);
		}
		assertTrue(err.toString().contains("Empty Story diagram!"));
		assertFalse(Files.exists(folder.resolve("building_out.xmi")));
	}

	private static Object get(EObject object, String feature)
	{
		return object.eGet(object.eClass().getEStructuralFeature(feature));
	}

	private static EObject ref(EObject object, String feature)
	{
		return (EObject) get(object, feature);
	}

	@SuppressWarnings("unchecked")
	private static List<EObject> list(EObject object, String feature)
	{
		return (List<EObject>) get(object, feature);
	}

	private static String stops(EObject elevator)
	{
		StringBuilder text = new StringBuilder();
		for (EObject stop : list(elevator, "log"))
		{
			// The separator is added only once text already holds an entry, so a single stop
			// prints as [0:-2].
			text.append(text.length() == 0 ? "" : ", ").append(get(ref(stop, "floor"), "number")).append(':').append(get(stop, "distance"));
		}
		return "[" + text + "]";
	}
}
