/*
 * Checks the delegate's start of a debug run without a workspace. A global EMF URI mapping points
 * the platform project /elevator at a fresh copy of the example, and a proxy stands in for the
 * launch configuration. The client the delegate returns connects and resumes from the initial
 * suspend to termination. The model the debug run saves must match the one a normal run saves from
 * a second copy. A configuration that names no activity must fail, because the diagram holds two
 * activities.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.ACTIVITY;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.MODEL;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.PORT;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.STORY_DIAGRAM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.examples.elevator.LaunchSdmElevatorJavaApp;
import de.galvirix.mlsdm.interpreter.debug.client.MLSDMDebugClient;
import de.galvirix.sdm.interpreter.core.debug.client.SDDebugEvent;
import de.galvirix.sdm.interpreter.core.debug.client.SDDebugEvent.Kind;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.junit.After;
import org.junit.Test;

/**
 * The delegate's start of a debug run, from a configuration for the elevator example whose
 * workspace project "elevator" is a copy of 004_elevator/example under target/.
 */
public class MLSDMLaunchConfigurationDelegateTest {

	/**
	 * The trailing slash makes this a prefix mapping, so every /elevator/... path resolves under
	 * the mapped directory.
	 */
	private static final URI PROJECT = URI.createPlatformResourceURI("/elevator/", true);

	@After
	public void unmapProject() {
		// URI_MAP is global; removing the entry keeps later tests from resolving /elevator into
		// this copy.
		URIConverter.URI_MAP.remove(PROJECT);
	}

	@Test(timeout = 60000)
	public void startsADebugRunThatItsClientDrivesToTheEndAndSavesTheModelAsANormalRun() throws Exception {
		// Two separate copies, so the debug run and the normal run each write their own
		// building_out.xmi.
		final Path debug = copy("debug"), normal = copy("normal");
		// The appended "/" gives the target the same prefix form as PROJECT, which a prefix
		// mapping needs.
		URIConverter.URI_MAP.put(PROJECT, URI.createFileURI(debug.toAbsolutePath() + "/"));
		final int port;
		// Port 0 picks a free loopback port, and the socket closes again before the run binds it.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		// The workspace paths resolve through the URI mapping. The port is passed as an Integer,
		// as the delegate reads it with an int default.
		final MLSDMDebugClient client = new MLSDMLaunchConfigurationDelegate().start(configuration(
				Map.of(STORY_DIAGRAM, "/elevator/elevator.mlsdm", MODEL, "/elevator/building.xmi", ACTIVITY, "operate", PORT, port)));
		final BlockingQueue<SDDebugEvent> events = new LinkedBlockingQueue<SDDebugEvent>();
		client.addDebugEventListener(events::add);
		// The listener is added before connecting, so the run's first events are queued.
		client.connect(10000);

		// suspended as "operate" starts, which the client finds in its story diagram
		final SDDebugEvent start = events.poll(10, TimeUnit.SECONDS);
		// The first event is the suspend at the start of "operate"; its UUID must resolve in the
		// client's story diagram.
		assertEquals(Kind.SUSPENDED, start.getKind());
		assertEquals("operate", ((Activity) client.getStoryDiagramElement(start.getUuid())).getName());
		client.resume();
		// Each poll waits up to 10 seconds, and a timeout returns null, which fails the test.
		assertEquals(Kind.RESUMED, events.poll(10, TimeUnit.SECONDS).getKind());
		assertEquals(Kind.TERMINATED, events.poll(10, TimeUnit.SECONDS).getKind());
		// the run saves the model after the terminated event; a normal run of a second copy saves it too
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("MLSDM interpreter"))
				thread.join();
		// The loop above has joined the interpreter thread, which writes the model after the
		// terminated event. The normal run gets the second copy's files as plain paths.
		LaunchSdmElevatorJavaApp.main(new String[] { normal + "/elevator.mlsdm", normal + "/building.xmi" });
		// Both output files were deleted beforehand, so only freshly written results can match.
		assertEquals(Files.readString(normal.resolve("building_out.xmi")), Files.readString(debug.resolve("building_out.xmi")));

		// elevator.mlsdm holds operate and moveElevator
		try {
			// There is no ACTIVITY or PORT here, so the proxy returns the delegate's own defaults
			// for them.
			new MLSDMLaunchConfigurationDelegate()
					.start(configuration(Map.of(STORY_DIAGRAM, "/elevator/elevator.mlsdm", MODEL, "/elevator/building.xmi")));
			fail();
		} catch (CoreException e) {
			// Passing the message as the first argument shows it whenever the suffix check fails.
			assertTrue(e.getMessage(), e.getMessage().endsWith("holds 2 activities: name the one to run"));
		}
	}

	private static Path copy(final String name) throws IOException {
		// Creates target/<name> under the module directory, or reuses it if it exists.
		final Path copy = Files.createDirectories(Paths.get("target", name));
		for (String file : new String[] { "elevator.ecore", "building.xmi", "elevator.mlsdm" })
			Files.copy(Paths.get("../004_elevator/example", file), copy.resolve(file), StandardCopyOption.REPLACE_EXISTING);
		// Deletes any output from an earlier run, so the later comparison sees only this run's
		// files.
		Files.deleteIfExists(copy.resolve("building_out.xmi"));
		return copy;
	}

	private static ILaunchConfiguration configuration(final Map<String, Object> attributes) {
		// Answers getAttribute from the map, falling back to the default the caller passed; every
		// other method of the proxy returns null.
		return (ILaunchConfiguration) Proxy.newProxyInstance(ILaunchConfiguration.class.getClassLoader(),
				new Class<?>[] { ILaunchConfiguration.class }, (proxy, method, args) -> method.getName().equals("getAttribute")
						? attributes.getOrDefault(args[0], args[1]) : null);
	}
}
