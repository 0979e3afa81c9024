/*
 * Label for the match type of a map entry link. A provided parser edits the label's text.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The match type of a map entry link.
 */
public class MapEntryLinkMatchTypeEditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 6006;

	public MapEntryLinkMatchTypeEditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is keyed by the link's element type MapEntryLink_4006 together with this
		// label's type string for 6006. That string keeps it apart from the modifier label, which
		// uses the same element type.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.MapEntryLink_4006, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
