/*
 * Label part for an attribute assignment. Its text is shown and edited through a parser that
 * MlsdmParserProvider supplies.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An attribute assignment of a story pattern object.
 */
public class AttributeAssignmentEditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 3005;

	public AttributeAssignmentEditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is looked up from three things: the AttributeAssignment_3005 element type,
		// the element behind this label, and the type string the registry gives for VISUAL_ID.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.AttributeAssignment_3005, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
