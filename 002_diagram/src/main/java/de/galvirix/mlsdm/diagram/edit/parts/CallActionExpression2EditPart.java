/*
 * Label part for a call action expression inside an expression node's list. Its text goes through
 * a parser from MlsdmParserProvider.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A call action expression of an expression activity node.
 */
public class CallActionExpression2EditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 3013;

	public CallActionExpression2EditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is looked up from the CallActionExpression_3013 element type, the parser
		// element, and the registry's type string for 3013, the same number as the element type
		// suffix.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.CallActionExpression_3013, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
