package de.galvirix.mlsdm.diagram.providers;

import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;

public class ElementInitializers {

	/**
	 * Protected so callers go through getInstance, which keeps one instance held by the plugin.
	 */
	protected ElementInitializers() {

	}

	/**
	 * Returns the instance cached in the plugin, creating it on first use.
	 */
	public static ElementInitializers getInstance() {
		ElementInitializers cached = MlsdmDiagramEditorPlugin.getInstance()
				.getElementInitializers();
		if (cached == null) {
			MlsdmDiagramEditorPlugin.getInstance().setElementInitializers(
					cached = new ElementInitializers());
		}
		return cached;
	}

}
