package de.galvirix.mlsdm.interpreter.debug.ui;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlsdm.interpreter.debug.client.MLSDMDebugClient;
import de.galvirix.mlsdm.interpreter.debug.ui.breakpoints.view.MLSDMBreakpointsManager;
import de.galvirix.sdm.interpreter.core.debug.client.SDDebugEvent;
import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import java.io.IOException;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IThread;

/**
 * The Eclipse debug target of an interpreter run in debug mode, over an MLSDMDebugClient. It has one
 * thread, which while suspended has one stack frame: the element the run stands at, with the
 * variables. It sends the enabled story diagram breakpoints to the interpreter and shows the
 * element in its diagram editor on each suspend.
 */
public class MLSDMDebugTarget extends DebugElement implements IDebugTarget {

	// How long to wait for the interpreter's debug server to listen.
	private static final long CONNECT_TIMEOUT = 10000;

	private final ILaunch launch;

	private final MLSDMDebugClient debugClient;

	private final StoryDiagramEditorManager storyDiagramEditorManager = new StoryDiagramEditorManager();

	private final MLSDMThread thread = new MLSDMThread(this);

	// the frame while suspended, else null
	private volatile MLSDMStackFrame stackFrame;

	/**
	 * Set by step() and cleared on the next SUSPENDED. It is still set on the RESUMED after a
	 * step, which is then reported as STEP_INTO.
	 */
	private volatile boolean stepping;

	private volatile boolean terminated;

	/**
	 * Connects the client, whose story diagrams should be added already, to the interpreter.
	 */
	public MLSDMDebugTarget(final ILaunch launch, final MLSDMDebugClient debugClient) throws DebugException {
		// No parent: a debug target is its own target, as getDebugTarget shows.
		super(null);
		this.launch = launch;
		this.debugClient = debugClient;
		fireCreationEvent();
		// The listener is added before connect, so the suspend at the start is not missed.
		debugClient.addDebugEventListener(this::handleDebugEvent);
		try {
			debugClient.connect(CONNECT_TIMEOUT);
		} catch (IOException e) {
			// requestFailed throws a DebugException, so without a connection no breakpoints are
			// sent.
			requestFailed("Could not connect to the interpreter", e);
		}
		final IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
		breakpointManager.addBreakpointListener(this);
		// Existing breakpoints go through breakpointAdded, so disabled ones are sent as clear.
		for (IBreakpoint breakpoint : breakpointManager.getBreakpoints(SDDebugBreakpoint.MODEL_IDENTIFIER))
			breakpointAdded(breakpoint);
		MLSDMBreakpointsManager.getModelProvider().setDebugTarget(this);
	}

	/**
	 * Runs on the client's reader thread, not on the UI thread.
	 */
	private void handleDebugEvent(final SDDebugEvent event) {
		switch (event.getKind()) {
		case SUSPENDED:
			final MLElementWithUUID element = debugClient.getStoryDiagramElement(event.getUuid());
			// The frame is set before the suspend event is fired, so isSuspended is already true
			// for listeners. An element not in the added diagrams is labelled by its UUID.
			stackFrame = new MLSDMStackFrame(thread, label(element, event.getUuid()), event.getVariables());
			// cleared first: a step sent as soon as the event is out is a step again
			final boolean stepped = stepping;
			stepping = false;
			// STEP_END after a step, else BREAKPOINT; that includes the stop at the start and a
			// suspend().
			thread.fireSuspendEvent(stepped ? DebugEvent.STEP_END : DebugEvent.BREAKPOINT);
			storyDiagramEditorManager.focusDiagramElement(element);
			break;
		case RESUMED:
			stackFrame = null;
			thread.fireResumeEvent(stepping ? DebugEvent.STEP_INTO : DebugEvent.CLIENT_REQUEST);
			break;
		case TERMINATED:
			// TERMINATED is the client's last event. The breakpoint listener is removed so no
			// later change is sent to the closed client.
			stackFrame = null;
			terminated = true;
			DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(this);
			MLSDMBreakpointsManager.getModelProvider().resetDebugTarget();
			fireTerminateEvent();
			break;
		}
	}

	/**
	 * For example, a named element shows as "<EClass name> <name>", an unnamed one as its EClass
	 * name alone, and an unknown one as the UUID.
	 */
	static String label(final MLElementWithUUID element, final String uuid) {
		if (element == null)
			return uuid;
		final String name = element instanceof MLNamedElement ? ((MLNamedElement) element).getName() : null;
		return element.eClass().getName() + (name == null ? "" : " " + name);
	}

	public MLSDMDebugClient getDebugClient() {
		return debugClient;
	}

	public StoryDiagramEditorManager getStoryDiagramEditorManager() {
		return storyDiagramEditorManager;
	}

	MLSDMStackFrame getStackFrame() {
		return stackFrame;
	}

	/**
	 * Runs to the next element of the diagram.
	 */
	void step() {
		// Stepping is set before the command, so the RESUMED that follows reports STEP_INTO.
		stepping = true;
		debugClient.step();
	}

	boolean isStepping() {
		return stepping;
	}

	public IDebugTarget getDebugTarget() {
		return this;
	}

	public ILaunch getLaunch() {
		return launch;
	}

	public String getModelIdentifier() {
		return SDDebugBreakpoint.MODEL_IDENTIFIER;
	}

	public IProcess getProcess() {
		return null;
	}

	public IThread[] getThreads() {
		// No threads once terminated.
		return terminated ? new IThread[0] : new IThread[] { thread };
	}

	public boolean hasThreads() {
		return !terminated;
	}

	public String getName() {
		return "MLSDM interpreter";
	}

	public boolean supportsBreakpoint(final IBreakpoint breakpoint) {
		return SDDebugBreakpoint.MODEL_IDENTIFIER.equals(breakpoint.getModelIdentifier());
	}

	public boolean canTerminate() {
		return !terminated;
	}

	public boolean isTerminated() {
		return terminated;
	}

	public void terminate() {
		// The target counts as terminated only when the TERMINATED event arrives.
		debugClient.terminate();
	}

	public boolean canResume() {
		return isSuspended();
	}

	public boolean canSuspend() {
		return !terminated && !isSuspended();
	}

	public boolean isSuspended() {
		return stackFrame != null;
	}

	public void resume() {
		debugClient.resume();
	}

	/**
	 * Suspends at the next element.
	 */
	public void suspend() {
		// Stepping stays unset, so this stop is reported as BREAKPOINT.
		debugClient.step();
	}

	public void breakpointAdded(final IBreakpoint breakpoint) {
		breakpointChanged(breakpoint, null);
	}

	public void breakpointRemoved(final IBreakpoint breakpoint, final IMarkerDelta delta) {
		if (supportsBreakpoint(breakpoint))
			// a deleted marker keeps its attributes in the delta only
			debugClient.clearBreakpoint(delta != null ? delta.getAttribute("elementUUID", "")
					: breakpoint.getMarker().getAttribute("elementUUID", ""));
	}

	/**
	 * Enabled breakpoints are set in the interpreter, disabled ones cleared.
	 */
	public void breakpointChanged(final IBreakpoint breakpoint, final IMarkerDelta delta) {
		if (!supportsBreakpoint(breakpoint))
			return;
		// A marker without the attribute gives "", which is still sent.
		final String uuid = breakpoint.getMarker().getAttribute("elementUUID", "");
		try {
			// If isEnabled throws, the error is logged and nothing is sent.
			if (breakpoint.isEnabled())
				debugClient.setBreakpoint(uuid);
			else
				debugClient.clearBreakpoint(uuid);
		} catch (CoreException e) {
			DebugPlugin.log(e);
		}
	}

	public boolean canDisconnect() {
		return !terminated;
	}

	/**
	 * Hangs up; the run goes on to its end without breakpoints.
	 */
	public void disconnect() {
		debugClient.disconnect();
	}

	public boolean isDisconnected() {
		// After a hang-up the client delivers TERMINATED, so disconnected and terminated coincide.
		return terminated;
	}

	public boolean supportsStorageRetrieval() {
		return false;
	}

	public IMemoryBlock getMemoryBlock(final long startAddress, final long length) throws DebugException {
		// notSupported throws, so the return is never reached.
		notSupported("No memory in story diagrams", null);
		return null;
	}
}
