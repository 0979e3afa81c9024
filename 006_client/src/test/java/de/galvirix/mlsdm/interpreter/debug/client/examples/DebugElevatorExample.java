package de.galvirix.mlsdm.interpreter.debug.client.examples;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.interpreter.debug.MLSDMInterpreterLauncher;
import de.galvirix.mlsdm.interpreter.debug.client.MLSDMDebugClient;
import de.galvirix.sdm.interpreter.core.debug.client.SDDebugEvent;
import de.galvirix.sdm.interpreter.core.variables.Variable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Runs the elevator example (elevator.mlsdm on building.xmi) in debug mode on a free port and
 * drives it with an MLSDMDebugClient: suspended at the start, it sets a breakpoint on the story
 * node "serve request", resumes to it and prints the variables there, clears the breakpoint,
 * steps once and resumes to the end. Run from the project root, or pass the example folder.
 */
public class DebugElevatorExample
{
	/** The story node "serve request" of the activity "operate". */
	public static final String	SERVE_REQUEST	= "_rGwgovZQEfGJxMgEOqt2bw";

	private final Activity		activity;

	private final EObject		building;

	private final File			folder;

	/**
	 * Loads the story diagram and the building from the folder.
	 */
	public DebugElevatorExample(File folder)
	{
		this.folder = folder;
		ResourceSet resourceSet = new ResourceSetImpl();
		// "*" maps every extension to XMI, so elevator.mlsdm loads as XMI too.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// registers the ML packages by their namespace URIs
		MlsdmPackage.eINSTANCE.eClass();
		// Each file's first root is taken. Loading on demand throws if a file is missing.
		this.activity = (Activity) resourceSet.getResource(this.uri("elevator.mlsdm"), true).getContents().get(0);
		this.building = resourceSet.getResource(this.uri("building.xmi"), true).getContents().get(0);
	}

	public static void main(String[] args) throws Exception
	{
		// The default path is relative to the project root; the test uses
		// "../004_elevator/example".
		DebugElevatorExample example = new DebugElevatorExample(new File(args.length > 0 ? args[0] : "004_elevator/example"));
		int port = freePort();
		FutureTask<?> run = example.launch(true, port, System.out);

		MLSDMDebugClient client = new MLSDMDebugClient(port, 0);
		client.addStoryDiagram(example.activity);
		BlockingQueue<SDDebugEvent> events = new LinkedBlockingQueue<SDDebugEvent>();
		client.addDebugEventListener(events::add);
		client.connect(10000);

		print(client, next(events));
		client.setBreakpoint(SERVE_REQUEST);
		client.resume();
		// Each resume or step brings two events: RESUMED, then the next SUSPENDED.
		print(client, next(events));
		print(client, next(events));
		client.clearBreakpoint(SERVE_REQUEST);
		client.step();
		print(client, next(events));
		print(client, next(events));
		client.resume();
		// Everything after the last resume is printed, up to but not including TERMINATED.
		for (SDDebugEvent event = next(events); event.getKind() != SDDebugEvent.Kind.TERMINATED; event = next(events))
		{
			print(client, event);
		}
		run.get(10, TimeUnit.SECONDS);
		System.out.println("> terminated: the run is over");
	}

	private static void print(MLSDMDebugClient client, SDDebugEvent event)
	{
		System.out.println("> " + event);
		// Only elements of the added diagram are found; for others just the event line is printed.
		MLElementWithUUID element = client.getStoryDiagramElement(event.getUuid());
		if (element != null)
		{
			System.out.println("  at " + element.eClass().getName() + (element instanceof MLNamedElement ? " " + ((MLNamedElement) element).getName() : ""));
		}
	}

	/**
	 * The next event, waiting at most 10 seconds.
	 */
	public static SDDebugEvent next(BlockingQueue<SDDebugEvent> events) throws InterruptedException
	{
		// A null here means the wait ran out; throwing makes a stuck run fail instead of hang.
		SDDebugEvent event = events.poll(10, TimeUnit.SECONDS);
		if (event == null)
		{
			throw new IllegalStateException("no debug event within 10 seconds");
		}
		return event;
	}

	/**
	 * A port that was free a moment ago.
	 */
	public static int freePort() throws IOException
	{
		// Port 0 lets the system pick a port. The socket closes on return, so another process may
		// take the port before the interpreter binds it.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			return socket.getLocalPort();
		}
	}

	/**
	 * Runs the activity on the building, bound as "this", on a thread of its own; debug runs wait
	 * for a client on the port and suspend on start.
	 */
	public FutureTask<?> launch(boolean debug, int port, PrintStream out)
	{
		List<Variable<EClassifier>> bindings = List.of(new Variable<EClassifier>("this", this.building.eClass(), this.building));
		// debug, port and out are passed through. An exception from launch becomes the cause of
		// the future's ExecutionException.
		FutureTask<?> run = new FutureTask<Object>(() -> new MLSDMInterpreterLauncher().launch(this.activity, bindings, null, null, debug, true,
				false, port, Logger.getGlobal(), out));
		// Runs on its own thread, so the caller can connect while the debug run waits for a
		// client.
		new Thread(run, "interpreter").start();
		return run;
	}

	/**
	 * The building as the elevator program saves it (building_out.xmi), not written to disk.
	 */
	public String savedBuilding() throws IOException
	{
		// Adding the building moves it out of building.xmi's resource into this one. Saving to a
		// stream writes no file.
		Resource out = this.building.eResource().getResourceSet().createResource(this.uri("building_out.xmi"));
		out.getContents().add(this.building);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The launch delegate saves with this same option, so the text matches a saved file.
		out.save(bytes, Collections.singletonMap("SCHEMA_LOCATION", Boolean.TRUE));
		return bytes.toString();
	}

	public Activity getActivity()
	{
		return this.activity;
	}

	private URI uri(String name)
	{
		// Absolute, so a relative folder resolves against the working directory.
		return URI.createFileURI(new File(this.folder, name).getAbsolutePath());
	}
}
