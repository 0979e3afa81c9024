package de.galvirix.mlsdm.diagram.preferences;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

/**
 * This class is used to define a typical diagram rulers and grid preference
 * page.
 */
public class DiagramRulersAndGridPreferencePage extends
		RulerGridPreferencePage {
	/**
	 * Uses the editor plugin's preference store, so these ruler and grid settings are stored with
	 * the plugin.
	 */
	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(MlsdmDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}
