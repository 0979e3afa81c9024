/*
 * Each test runs the elevator example through DebugElevatorExample in debug mode on a free
 * loopback port, connects an MLSDMDebugClient with connect, and takes the client's events from a
 * queue that its listener fills on the client's own thread. expect and next take the events in
 * order and fail after 10 seconds without one, so a test must consume every event the run reports,
 * in the order it comes. The first test compares a debugged run with a plain one, the second
 * counts breakpoint stops, and the third ends a run by terminating or by hanging up.
 */
package de.galvirix.mlsdm.interpreter.debug.client;

import static de.galvirix.mlsdm.interpreter.debug.client.examples.DebugElevatorExample.SERVE_REQUEST;
import static de.galvirix.mlsdm.interpreter.debug.client.examples.DebugElevatorExample.freePort;
import static de.galvirix.mlsdm.interpreter.debug.client.examples.DebugElevatorExample.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlsdm.interpreter.debug.client.examples.DebugElevatorExample;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.debug.client.SDDebugEvent;
import de.galvirix.sdm.interpreter.core.debug.client.SDDebugEvent.Kind;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

/**
 * Debugs the elevator example over a loopback socket.
 */
public class MLSDMDebugClientTest
{
	/**
	 * The path is relative, so the tests expect the working directory to be the 006_client project
	 * folder.
	 */
	private static final File				EXAMPLE	= new File("../004_elevator/example");

	/**
	 * Written by the client's reader thread and taken by the test thread; connect empties it
	 * before each new client.
	 */
	private final BlockingQueue<SDDebugEvent>	events	= new LinkedBlockingQueue<SDDebugEvent>();

	@Test(timeout = 60000)
	public void stopsAtABreakpointStepsAndRunsToTheEnd() throws Exception
	{
		// A plain run without debugging gives the output and saved building the debugged run must
		// match.
		ByteArrayOutputStream plainOut = new ByteArrayOutputStream();
		DebugElevatorExample plain = new DebugElevatorExample(EXAMPLE);
		plain.launch(false, 0, new PrintStream(plainOut, true)).get(10, TimeUnit.SECONDS);

		ByteArrayOutputStream debugOut = new ByteArrayOutputStream();
		DebugElevatorExample debugged = new DebugElevatorExample(EXAMPLE);
		int port = freePort();
		FutureTask<?> run = debugged.launch(true, port, new PrintStream(debugOut, true));
		MLSDMDebugClient client = this.connect(debugged, port);

		// A debug run suspends first at the activity itself, before any breakpoint is sent.
		this.expect(Kind.SUSPENDED, debugged.getActivity().getUuid());
		// A breakpoint on a UUID that names no element must not disturb the run; the end of the
		// test shows that.
		client.setBreakpoint("_noSuchElement");
		client.setBreakpoint(SERVE_REQUEST);
		client.resume();
		// Each resume is answered by RESUMED before the next SUSPENDED.
		this.expect(Kind.RESUMED, null);
		SDDebugEvent atNode = this.expect(Kind.SUSPENDED, SERVE_REQUEST);
		assertEquals("Elevator {name=A, trips=1}", atNode.getVariables().get("e"));
		assertEquals("Floor {number=3}", atNode.getVariables().get("to"));

		// Cleared before the step, so a later pass through the story node does not stop again.
		client.clearBreakpoint(SERVE_REQUEST);
		client.step();
		this.expect(Kind.RESUMED, null);
		// the next place is inside the story node's pattern
		SDDebugEvent stepped = this.expect(Kind.SUSPENDED, null);
		// Found through the synchronizer adapter that connect filled by adding the activity; the
		// step lands on an element contained in the story node.
		MLElementWithUUID element = client.getStoryDiagramElement(stepped.getUuid());
		assertTrue(element != null && EcoreUtil.isAncestor(client.getStoryDiagramElement(SERVE_REQUEST), element));

		// neither the cleared breakpoint nor the one on no element stops the run again
		client.resume();
		this.expect(Kind.RESUMED, null);
		this.expect(Kind.TERMINATED, null);
		// The run must end normally, with the same printed output and saved building as the plain
		// run.
		run.get(10, TimeUnit.SECONDS);
		assertEquals(plainOut.toString(), debugOut.toString());
		assertEquals(plain.savedBuilding(), debugged.savedBuilding());
	}

	@Test(timeout = 60000)
	public void stopsAtACreatedLinkAndAtACallParameterOncePerExecution() throws Exception
	{
		// the link "at" that moveElevator creates, and the value "to" of the call's parameter "to"
		String at = "_rGmIkPZQEfGJxMgEOqt2bw", to = "_rGvSgvZQEfGJxMgEOqt2bw";
		DebugElevatorExample debugged = new DebugElevatorExample(EXAMPLE);
		int port = freePort();
		FutureTask<?> run = debugged.launch(true, port, new PrintStream(new ByteArrayOutputStream()));
		MLSDMDebugClient client = this.connect(debugged, port);
		this.expect(Kind.SUSPENDED, null);
		client.setBreakpoint(at);
		client.setBreakpoint(to);
		client.resume();

		// Each call stops once at its parameter, the link only when the elevator moves: five calls
		// with three moves give eight stops.
		List<String> stops = new ArrayList<String>();
		for (SDDebugEvent event = next(this.events); event.getKind() != Kind.TERMINATED; event = next(this.events))
		{
			if (event.getKind() == Kind.SUSPENDED)
			{
				// Known UUIDs become "at " or "to ", others stay raw, followed by the text of the
				// variable "to" at that stop.
				stops.add((event.getUuid().equals(at) ? "at " : event.getUuid().equals(to) ? "to " : event.getUuid()) + event.getVariables().get("to"));
				client.resume();
			}
		}
		run.get(10, TimeUnit.SECONDS);
		// A moves to 3 and to 1 and stays at 1; B stays at 2 and moves to 0
		assertEquals(List.of("to Floor {number=3}", "at Floor {number=3}", "to Floor {number=1}", "at Floor {number=1}", "to Floor {number=1}",
				"to Floor {number=2}", "to Floor {number=0}", "at Floor {number=0}"), stops);
	}

	@Test(timeout = 60000)
	public void terminatesOrLetsTheRunFinishWhenTheClientHangsUp() throws Exception
	{
		DebugElevatorExample terminated = new DebugElevatorExample(EXAMPLE);
		int port = freePort();
		FutureTask<?> run = terminated.launch(true, port, new PrintStream(new ByteArrayOutputStream()));
		MLSDMDebugClient client = this.connect(terminated, port);
		this.expect(Kind.SUSPENDED, null);
		// TERMINATED arrives, and the run's task then fails with an SDMException as the cause.
		client.terminate();
		this.expect(Kind.TERMINATED, null);
		try
		{
			run.get(10, TimeUnit.SECONDS);
			fail();
		}
		catch (ExecutionException e)
		{
			assertTrue(e.getCause() instanceof SDMException);
		}

		DebugElevatorExample hungUp = new DebugElevatorExample(EXAMPLE);
		port = freePort();
		run = hungUp.launch(true, port, new PrintStream(new ByteArrayOutputStream()));
		client = this.connect(hungUp, port);
		this.expect(Kind.SUSPENDED, null);
		client.setBreakpoint(SERVE_REQUEST);
		// The reader thread's finally block reports TERMINATED; the run goes on, and its saved
		// building equals a plain run's.
		client.disconnect();
		this.expect(Kind.TERMINATED, null);
		run.get(10, TimeUnit.SECONDS);
		DebugElevatorExample plain = new DebugElevatorExample(EXAMPLE);
		plain.launch(false, 0, new PrintStream(new ByteArrayOutputStream())).get(10, TimeUnit.SECONDS);
		assertEquals(plain.savedBuilding(), hungUp.savedBuilding());
	}

	private MLSDMDebugClient connect(DebugElevatorExample example, int port) throws Exception
	{
		// The second port is not used by the client.
		MLSDMDebugClient client = new MLSDMDebugClient(port, 0);
		// Added before connecting, so UUIDs in the first events already resolve to elements.
		client.addStoryDiagram(example.getActivity());
		this.events.clear();
		// Added before connect, because connect starts the reader thread and the first event can
		// come at once.
		client.addDebugEventListener(this.events::add);
		client.connect(10000);
		return client;
	}

	/**
	 * The next event, of this kind and, unless null, at this UUID.
	 */
	private SDDebugEvent expect(Kind kind, String uuid) throws InterruptedException
	{
		SDDebugEvent event = next(this.events);
		assertEquals(kind, event.getKind());
		if (uuid != null)
		{
			assertEquals(uuid, event.getUuid());
		}
		return event;
	}
}
