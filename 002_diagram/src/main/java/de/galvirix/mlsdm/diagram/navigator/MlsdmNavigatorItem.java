/*
 * Wraps one view together with its parent entry and a leaf flag fixed when made, which the content
 * provider's hasChildren reports.
 */
package de.galvirix.mlsdm.diagram.navigator;

import org.eclipse.gmf.runtime.notation.View;

/**
 * The entry of a view of the diagram.
 */
public class MlsdmNavigatorItem extends MlsdmAbstractNavigatorItem {

	private final View myView;

	private final boolean myLeaf;

	public MlsdmNavigatorItem(View view, Object parent, boolean isLeaf) {
		super(parent);
		myView = view;
		myLeaf = isLeaf;
	}

	public View getView() {
		return myView;
	}

	public boolean isLeaf() {
		return myLeaf;
	}
}
