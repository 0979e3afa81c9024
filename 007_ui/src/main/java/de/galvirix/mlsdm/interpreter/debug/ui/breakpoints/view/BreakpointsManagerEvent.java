package de.galvirix.mlsdm.interpreter.debug.ui.breakpoints.view;

import java.util.EventObject;

/**
 * A breakpoint item that the MLSDMBreakpointsManager (the source) removed, added or changed.
 */
public class BreakpointsManagerEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor takes any int; only these three values are named.
	 */
	public static final int REMOVED = 0;

	public static final int ADDED = 1;

	public static final int CHANGED = 2;

	private final ISDBreakpointItem item;

	private final int type;

	/**
	 * @param type
	 *            {@link #REMOVED}, {@link #ADDED} or {@link #CHANGED}
	 */
	public BreakpointsManagerEvent(final MLSDMBreakpointsManager source, final ISDBreakpointItem item, final int type) {
		super(source);
		this.item = item;
		this.type = type;
	}

	public ISDBreakpointItem getItem() {
		return item;
	}

	public int getType() {
		return type;
	}
}
