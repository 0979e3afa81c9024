package de.galvirix.mlsdm.diagram.navigator;

import org.eclipse.core.runtime.PlatformObject;

/**
 * An entry of the project explorer below a diagram file.
 */
public abstract class MlsdmAbstractNavigatorItem extends PlatformObject {

	/**
	 * The file, group or item under which this entry is shown.
	 */
	private final Object myParent;

	protected MlsdmAbstractNavigatorItem(Object parent) {
		myParent = parent;
	}

	public Object getParent() {
		return myParent;
	}
}
