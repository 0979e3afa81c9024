package de.galvirix.mlsdm.diagram.preferences;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

/**
 * This class is used to define a typical diagram printing preference page.
 */
public class DiagramPrintingPreferencePage extends PrintingPreferencePage {
	/**
	 * Uses the editor plugin's preference store, so these printing settings are stored with the
	 * plugin.
	 */
	public DiagramPrintingPreferencePage() {
		setPreferenceStore(MlsdmDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}
