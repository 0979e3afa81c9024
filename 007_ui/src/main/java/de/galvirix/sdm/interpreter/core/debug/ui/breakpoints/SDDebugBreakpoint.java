package de.galvirix.sdm.interpreter.core.debug.ui.breakpoints;

import org.eclipse.debug.core.model.Breakpoint;

/**
 * A breakpoint on a story diagram element. Its marker (type
 * de.galvirix.mlsdm.interpreter.debug.ui.breakpointMarker) holds the element's UUID (elementUUID),
 * name (elementName) and file (elementURI, a platform:/resource URI), and the condition attributes
 * expression and expressionLanguage. Eclipse recreates it from its marker through the no-argument
 * constructor.
 */
public class SDDebugBreakpoint extends Breakpoint {

	/**
	 * Also stored in each marker's IBreakpoint.ID, and used by MLSDMToggleBreakpointsTarget to
	 * list the breakpoints it matches.
	 */
	public static final String MODEL_IDENTIFIER = "de.galvirix.sdm.interpreter.core.debug.ui.debugModel";

	/**
	 * Null until read or set.
	 */
	private String elementURI;

	public String getModelIdentifier() {
		return MODEL_IDENTIFIER;
	}

	/**
	 * The URI set last, or else the marker's; "" if the marker has none.
	 */
	public String getElementURI() {
		// Read from the marker once and then kept, "" included, so later marker changes are not
		// seen.
		if (elementURI == null)
			elementURI = getMarker().getAttribute("elementURI", "");
		return elementURI;
	}

	/**
	 * Changes this breakpoint only, not its marker.
	 */
	public void setElementURI(final String elementURI) {
		// Setting null makes the next read go to the marker again.
		this.elementURI = elementURI;
	}
}
