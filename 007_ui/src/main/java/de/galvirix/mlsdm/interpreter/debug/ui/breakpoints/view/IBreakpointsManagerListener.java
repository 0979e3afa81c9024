package de.galvirix.mlsdm.interpreter.debug.ui.breakpoints.view;

/**
 * Told by the MLSDMBreakpointsManager of every breakpoint item added, changed or removed.
 */
public interface IBreakpointsManagerListener {

	/**
	 * May be called on any thread.
	 */
	void breakpointChanged(BreakpointsManagerEvent event);
}
