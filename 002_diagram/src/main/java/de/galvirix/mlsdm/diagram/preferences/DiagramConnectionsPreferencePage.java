package de.galvirix.mlsdm.diagram.preferences;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;

/**
 * This class is used to define a typical diagram connections preference page.
 */
public class DiagramConnectionsPreferencePage extends
		ConnectionsPreferencePage {
	/**
	 * Uses the editor plugin's preference store, so these connection settings are stored with the
	 * plugin.
	 */
	public DiagramConnectionsPreferencePage() {
		setPreferenceStore(MlsdmDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}
