package de.galvirix.mlsdm.interpreter.debug.ui.breakpoints.view;

import org.eclipse.debug.core.model.IBreakpoint;

/**
 * One breakpoint of the MLSDMBreakpointsManager, with the values read from its marker.
 */
public interface ISDBreakpointItem {

	/**
	 * The UUID of the diagram element the breakpoint is on.
	 */
	String getUuid();

	/**
	 * The workspace path of the element's diagram file, or null.
	 */
	String getElementURI();

	/**
	 * The breakpoint whose marker the item's values came from.
	 */
	IBreakpoint getBreakpoint();
}
