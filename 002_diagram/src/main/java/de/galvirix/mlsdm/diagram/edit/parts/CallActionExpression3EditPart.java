/*
 * Label part for a call action expression that is shown as a story pattern constraint. A provided
 * parser reads and edits it.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A call action constraint of a story pattern.
 */
public class CallActionExpression3EditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 3015;

	public CallActionExpression3EditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The lookup key is the CallActionExpression_3015 element type plus the type string for
		// VISUAL_ID 3015. This keeps its parser apart from the 3012 and 3013 variants.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.CallActionExpression_3015, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
