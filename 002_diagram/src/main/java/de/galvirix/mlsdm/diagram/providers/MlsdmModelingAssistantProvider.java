package de.galvirix.mlsdm.diagram.providers;

import org.eclipse.gmf.runtime.diagram.ui.services.modelingassistant.ModelingAssistantProvider;

/**
 * Base of the diagram's modeling assistants: it offers no types; each MlsdmModelingAssistantProviderOf*
 * subclass names the types for the hosts of its edit part class.
 */
public class MlsdmModelingAssistantProvider extends ModelingAssistantProvider {
}
