package de.galvirix.mlsdm.interpreter.debug.ui;

import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.IEditorInput;

/**
 * Labels of the story diagram debug model. Everything but breakpoints gets the debug UI's default
 * labels and images; the debug target itself shows elements in their diagram editors, so no
 * editor is named here.
 */
public class MLSDMDebugModelPresentation extends LabelProvider implements IDebugModelPresentation {

	/**
	 * Attributes are ignored.
	 */
	public void setAttribute(final String attribute, final Object value) {
		// no attributes
	}

	/**
	 * A breakpoint shows its element's name and UUID; null asks for the default label.
	 */
	public String getText(final Object element) {
		if (element instanceof SDDebugBreakpoint) {
			final SDDebugBreakpoint breakpoint = (SDDebugBreakpoint) element;
			// Both attributes default to "", so a marker lacking them shows as " []".
			return breakpoint.getMarker().getAttribute("elementName", "") + " [" + breakpoint.getMarker().getAttribute("elementUUID", "") + "]";
		}
		// Null lets the debug UI use its default label.
		return null;
	}

	public void computeDetail(final IValue value, final IValueDetailListener listener) {
		String detail;
		try {
			// Shows the value's text; if it cannot be had, the error message is shown instead, so
			// the listener is always called.
			detail = value.getValueString();
		} catch (DebugException e) {
			detail = e.getMessage();
		}
		listener.detailComputed(value, detail);
	}

	public IEditorInput getEditorInput(final Object element) {
		// Null: the platform opens no editor, since the target focuses elements itself.
		return null;
	}

	public String getEditorId(final IEditorInput input, final Object element) {
		return null;
	}
}
