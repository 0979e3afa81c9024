/*
 * Keeps no state of its own: each call asks the debug target for its current stack frame, so the
 * thread has no frames while the target returns null and exactly one otherwise.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

/**
 * The one thread of an interpreter run.
 */
class MLSDMThread extends MLSDMDebugElement implements IThread {

	MLSDMThread(final MLSDMDebugTarget target) {
		super(target);
	}

	public IStackFrame[] getStackFrames() {
		final IStackFrame frame = getTopStackFrame();
		// A null frame becomes an empty array, never an array holding null.
		return frame == null ? new IStackFrame[0] : new IStackFrame[] { frame };
	}

	public boolean hasStackFrames() {
		return getTopStackFrame() != null;
	}

	public int getPriority() {
		return 0;
	}

	public IStackFrame getTopStackFrame() {
		// Asked again on every call, so the frames always follow the target's latest suspend.
		return ((MLSDMDebugTarget) getDebugTarget()).getStackFrame();
	}

	public String getName() {
		return "Activity run";
	}

	public IBreakpoint[] getBreakpoints() {
		// It never reports breakpoints, even when the run is suspended at one.
		return new IBreakpoint[0];
	}
}
