package de.galvirix.mlsdm.diagram.preferences;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;

/**
 * This class is used to define a typical diagram appearance preference page.
 */
public class DiagramAppearancePreferencePage extends AppearancePreferencePage {
	/**
	 * Uses the editor plugin's preference store, so these appearance settings are stored with the
	 * plugin.
	 */
	public DiagramAppearancePreferencePage() {
		setPreferenceStore(MlsdmDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}
