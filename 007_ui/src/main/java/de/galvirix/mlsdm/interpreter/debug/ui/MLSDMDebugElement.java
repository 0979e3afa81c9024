/*
 * Forwards every step, suspend, resume and terminate request and query to the owning
 * MLSDMDebugTarget, which holds all run state, so the thread and its stack frame always agree with
 * the target. Step into and step over both send the same single step, and step return is refused.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IStep;
import org.eclipse.debug.core.model.ISuspendResume;
import org.eclipse.debug.core.model.ITerminate;

/**
 * The thread and the stack frame of an MLSDMDebugTarget: they step, suspend, resume and
 * terminate its run. A step goes to the next element, into called activities too.
 */
abstract class MLSDMDebugElement extends DebugElement implements IStep, ISuspendResume, ITerminate {

	MLSDMDebugElement(final MLSDMDebugTarget target) {
		super(target);
	}

	private MLSDMDebugTarget target() {
		return (MLSDMDebugTarget) getDebugTarget();
	}

	public String getModelIdentifier() {
		return SDDebugBreakpoint.MODEL_IDENTIFIER;
	}

	/**
	 * Steps only while a frame exists, that is, while the run is suspended.
	 */
	public boolean canStepInto() {
		return target().isSuspended();
	}

	public boolean canStepOver() {
		return target().isSuspended();
	}

	/**
	 * The interpreter offers no step out of a called activity.
	 */
	public boolean canStepReturn() {
		return false;
	}

	public boolean isStepping() {
		return target().isStepping();
	}

	public void stepInto() {
		target().step();
	}

	public void stepOver() {
		target().step();
	}

	public void stepReturn() throws DebugException {
		notSupported("Step return is not supported", null);
	}

	public boolean canResume() {
		return target().canResume();
	}

	public boolean canSuspend() {
		return target().canSuspend();
	}

	public boolean isSuspended() {
		return target().isSuspended();
	}

	public void resume() {
		target().resume();
	}

	/**
	 * The target suspends by sending a step, which stops the run at the next element.
	 */
	public void suspend() {
		target().suspend();
	}

	public boolean canTerminate() {
		return target().canTerminate();
	}

	public boolean isTerminated() {
		return target().isTerminated();
	}

	public void terminate() {
		target().terminate();
	}
}
