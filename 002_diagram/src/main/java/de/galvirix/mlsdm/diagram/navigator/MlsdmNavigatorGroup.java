package de.galvirix.mlsdm.diagram.navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * A named entry that holds other entries, e.g. the links of a diagram.
 */
public class MlsdmNavigatorGroup extends MlsdmAbstractNavigatorItem {

	private final String myGroupName;

	private final String myIcon;

	/**
	 * Filled through addChild; getChildren hands out this list itself.
	 */
	private final List<Object> myChildren = new ArrayList<Object>();

	public MlsdmNavigatorGroup(String groupName, String icon, Object parent) {
		super(parent);
		myGroupName = groupName;
		myIcon = icon;
	}

	public String getGroupName() {
		return myGroupName;
	}

	/** The path of the group's image in the plug-in. */
	public String getIcon() {
		return myIcon;
	}

	public List<Object> getChildren() {
		return myChildren;
	}

	public void addChild(Object child) {
		myChildren.add(child);
	}
}
