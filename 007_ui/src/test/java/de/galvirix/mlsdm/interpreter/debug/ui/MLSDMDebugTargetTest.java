/*
 * Runs a debug session of the elevator example end to end, with no workspace. The interpreter
 * serves on another thread on a free loopback port, an MLSDMDebugClient connects to it, and an
 * MLSDMDebugTarget wraps the client. A debug-event listener steps into the run at each suspend
 * until 60 suspend and resume details are recorded, then resumes, and on the terminate event it
 * releases the latch the test thread waits on. The test then checks that the first detail is
 * BREAKPOINT and that the next 60 alternate STEP_INTO and STEP_END.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import static org.junit.Assert.assertEquals;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.interpreter.debug.MLSDMInterpreterLauncher;
import de.galvirix.mlsdm.interpreter.debug.client.MLSDMDebugClient;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.variables.Variable;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.internal.core.BreakpointManager;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

/**
 * The target over a debug run of the elevator example, loaded from files (outside the workspace,
 * so no editor is opened), with Eclipse's debug plug-in dispatching its events on a thread of its
 * own, as in Eclipse, and a breakpoint manager without a workspace, so without breakpoints.
 */
public class MLSDMDebugTargetTest {

	@Test(timeout = 60000)
	public void aStepSentAtOnceOnEachSuspendIsReportedAsAStep() throws Exception {
		// Outside a running Eclipse no debug plug-in exists yet; constructing one makes
		// DebugPlugin.getDefault return it.
		if (DebugPlugin.getDefault() == null)
			new DebugPlugin();
		// The private setBreakpoints fills the manager's breakpoint list with an empty Vector, so
		// the manager answers with no breakpoints and looks for no workspace markers.
		final Method setBreakpoints = BreakpointManager.class.getDeclaredMethod("setBreakpoints", Vector.class);
		setBreakpoints.setAccessible(true);
		setBreakpoints.invoke(DebugPlugin.getDefault().getBreakpointManager(), new Vector<Object>());

		final ResourceSet resourceSet = new ResourceSetImpl();
		// "*" maps every file extension to XMI, so both .mlsdm and .xmi load.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// Accessing eINSTANCE registers the MLSDM package with EMF, so the loader can resolve the
		// diagram's namespace.
		MlsdmPackage.eINSTANCE.eClass();
		final Activity activity = (Activity) resourceSet.getResource(uri("elevator.mlsdm"), true).getContents().get(0);
		final EObject building = resourceSet.getResource(uri("building.xmi"), true).getContents().get(0);
		final int port;
		// Port 0 lets the system choose a free port. The socket closes at the end of the block, so
		// the interpreter can bind that port.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		// The run's "this" is the root object of the building model.
		final List<Variable<EClassifier>> bindings = List.of(new Variable<EClassifier>("this", building.eClass(), building));
		new Thread(() -> {
			try {
				// The launch runs on its own thread so that this thread can go on to connect the
				// client. Its output goes to a null stream, and a failed run prints only its
				// message.
				new MLSDMInterpreterLauncher().launch(activity, bindings, null, null, true, true, false, port, Logger.getGlobal(),
						new PrintStream(OutputStream.nullOutputStream()));
			} catch (SDMException e) {
				System.err.println(e.getMessage());
			}
		}).start();
		final MLSDMDebugClient client = new MLSDMDebugClient(port, 0);
		client.addStoryDiagram(activity);

		// steps into each element as soon as the run suspends there, 30 times, then resumes to the end
		final List<String> details = new ArrayList<String>();
		// Released by the terminate event. Waiting on it also makes the listener's writes to
		// details visible to this thread.
		final CountDownLatch terminated = new CountDownLatch(1);
		final IDebugEventSetListener listener = events -> {
			for (DebugEvent event : events) {
				// Suspends at sizes 0, 2, …, 58 call stepInto, which makes 30 steps. The suspend
				// arriving at size 60 resumes the run to its end instead.
				if (event.getKind() == DebugEvent.SUSPEND && details.size() < 60)
					((MLSDMThread) event.getSource()).stepInto();
				else if (event.getKind() == DebugEvent.SUSPEND)
					((MLSDMThread) event.getSource()).resume();
				// Recorded after the step or resume request; each step adds one RESUME and one
				// SUSPEND detail.
				if (event.getKind() == DebugEvent.SUSPEND || event.getKind() == DebugEvent.RESUME)
					details.add(event.getDetail() + "");
				if (event.getKind() == DebugEvent.TERMINATE)
					terminated.countDown();
			}
		};
		// The listener must be registered before the target is built, or the first suspend could
		// be missed.
		DebugPlugin.getDefault().addDebugEventListener(listener);
		try {
			// No launch is passed, and the target is not kept. The test sees it only through the
			// events it fires.
			new MLSDMDebugTarget(null, client);
			terminated.await();
		} finally {
			// Removed in finally so that a failed or timed-out run does not leave the listener on
			// the shared plug-in.
			DebugPlugin.getDefault().removeDebugEventListener(listener);
		}

		// suspended on start, then one step after the other
		assertEquals(DebugEvent.BREAKPOINT + "", details.get(0));
		// Worked through: i=1 is the RESUME of the first stepInto (STEP_INTO), i=2 its SUSPEND
		// (STEP_END), and so on to i=60, the 30th STEP_END.
		for (int i = 1; i < 61; i++)
			assertEquals(i + "", (i % 2 == 1 ? DebugEvent.STEP_INTO : DebugEvent.STEP_END) + "", details.get(i));
	}

	private static URI uri(final String name) {
		// The path is relative to the module directory, so the test must run from 007_ui for the
		// sibling 004_elevator to be found.
		return URI.createFileURI(new File("../004_elevator/example", name).getAbsolutePath());
	}
}
