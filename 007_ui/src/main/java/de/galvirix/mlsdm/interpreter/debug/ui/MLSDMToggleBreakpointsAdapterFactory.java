/*
 * Hands out one shared MLSDMToggleBreakpointsTarget, and only when an MlsdmDiagramEditor is asked
 * for IToggleBreakpointsTarget; every other object or adapter type gets null.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditor;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.debug.ui.actions.IToggleBreakpointsTarget;

/**
 * Adapts the story diagram editor to its IToggleBreakpointsTarget.
 */
public class MLSDMToggleBreakpointsAdapterFactory implements IAdapterFactory {

	/**
	 * A single instance can serve every editor because the target has no instance fields and gets
	 * the part and selection on each call.
	 */
	private final MLSDMToggleBreakpointsTarget target = new MLSDMToggleBreakpointsTarget();

	public <T> T getAdapter(final Object adaptableObject, final Class<T> adapterType) {
		return adaptableObject instanceof MlsdmDiagramEditor && adapterType == IToggleBreakpointsTarget.class ? adapterType.cast(target) : null;
	}

	public Class<?>[] getAdapterList() {
		return new Class<?>[] { IToggleBreakpointsTarget.class };
	}
}
