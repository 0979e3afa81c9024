package de.galvirix.mlsdm.interpreter.debug.ui;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * The tabs of a Story Diagram launch configuration in the Debug Configurations dialog.
 */
public class MLSDMLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {

	/**
	 * Gives one tab, the same for every launch mode, since mode is not read.
	 */
	public void createTabs(final ILaunchConfigurationDialog dialog, final String mode) {
		setTabs(new ILaunchConfigurationTab[] { new MLSDMLaunchConfigurationTab() });
	}
}
