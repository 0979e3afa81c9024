/*
 * Supplies the popup-bar entries for a StoryPattern2EditPart host: two expression element types,
 * in a new list per call.
 */
package de.galvirix.mlsdm.diagram.providers.assistants;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmModelingAssistantProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class MlsdmModelingAssistantProviderOfStoryPattern2EditPart extends MlsdmModelingAssistantProvider {
	@Override
	public List<IElementType> getTypesForPopupBar(IAdaptable host) {
		// Capacity 2 fits the two entries exactly; every host gets the same pair in this order.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(MlsdmElementTypes.MLStringExpression_3014);
		types.add(MlsdmElementTypes.CallActionExpression_3015);
		return types;
	}
}
