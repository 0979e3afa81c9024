/*
 * Label for the constraint kind of a link order constraint. A provided parser reads and edits the
 * label's text.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The kind of a link order constraint.
 */
public class LinkOrderConstraintConstraintTypeEditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 6008;

	public LinkOrderConstraintConstraintTypeEditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is keyed by the connection's element type LinkOrderConstraint_4005 and this
		// label's type string for 6008.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.LinkOrderConstraint_4005, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
