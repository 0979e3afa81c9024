/*
 * Builds the Story Diagram launch tab: three text fields and a port spinner in a two-column grid,
 * each with its label on the left. Every edit calls updateLaunchConfigurationDialog, after which
 * the dialog has performApply copy the four values into the working copy under the delegate's
 * attribute keys. initializeFrom fills the widgets back from a stored configuration. createControl
 * must run before initializeFrom or performApply, because both use the widgets it creates.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.ACTIVITY;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.MODEL;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.PORT;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.STORY_DIAGRAM;

import de.galvirix.sdm.interpreter.core.debug.server.SDDebugServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * The tab of a Story Diagram launch configuration: one field for each attribute the delegate
 * reads, the story diagram file and the model file (workspace paths), the activity and the port.
 */
public class MLSDMLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	private Text storyDiagram;

	private Text model;

	private Text activity;

	private Spinner port;

	public void createControl(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		// Two columns of unequal width, so each label takes the left cell and its widget the right
		// one, and every pair starts a new row.
		composite.setLayout(new GridLayout(2, false));
		storyDiagram = text(composite, "Story diagram file:");
		model = text(composite, "Model file:");
		activity = text(composite, "Activity:");
		new Label(composite, SWT.NONE).setText("Port:");
		port = new Spinner(composite, SWT.BORDER);
		// The SWT spinner keeps its default minimum of 0, and its default maximum of 100 would
		// block most ports, so the maximum is raised to 65535, the largest TCP port.
		port.setMaximum(65535);
		// Like the text fields, a port change marks the dialog for update, so Apply picks up the
		// new number.
		port.addModifyListener(e -> updateLaunchConfigurationDialog());
		setControl(composite);
	}

	private Text text(final Composite composite, final String label) {
		new Label(composite, SWT.NONE).setText(label);
		final Text text = new Text(composite, SWT.BORDER);
		// FILL_HORIZONTAL lets the field take the whole rest of its row.
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(e -> updateLaunchConfigurationDialog());
		return text;
	}

	/**
	 * With no defaults written, a new configuration has none of the four attributes, so
	 * initializeFrom shows empty texts and SDDebugServer.DEFAULT_PORT.
	 */
	public void setDefaults(final ILaunchConfigurationWorkingCopy configuration) {
		// the delegate's defaults serve
	}

	public void initializeFrom(final ILaunchConfiguration configuration) {
		try {
			// A missing attribute reads as "", so a new configuration opens with empty fields
			// rather than failing.
			storyDiagram.setText(configuration.getAttribute(STORY_DIAGRAM, ""));
			model.setText(configuration.getAttribute(MODEL, ""));
			activity.setText(configuration.getAttribute(ACTIVITY, ""));
			port.setSelection(configuration.getAttribute(PORT, SDDebugServer.DEFAULT_PORT));
		} catch (CoreException e) {
			// On a failed read the dialog shows the error; widgets set before the failure keep the
			// new values and the rest keep the old ones.
			setErrorMessage(e.getMessage());
		}
	}

	public void performApply(final ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute(STORY_DIAGRAM, storyDiagram.getText());
		configuration.setAttribute(MODEL, model.getText());
		configuration.setAttribute(ACTIVITY, activity.getText());
		// The port is stored as an int attribute, the same type initializeFrom reads back with an
		// int default.
		configuration.setAttribute(PORT, port.getSelection());
	}

	public String getName() {
		return "Story Diagram";
	}
}
