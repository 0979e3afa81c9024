package de.galvirix.mlsdm.diagram.preferences;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;

/**
 * This class is used to define a typical diagram general preference page.
 */
public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

	/**
	 * Uses the editor plugin's preference store, so these general diagram settings are stored with
	 * the plugin.
	 */
	public DiagramGeneralPreferencePage() {
		setPreferenceStore(MlsdmDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}
