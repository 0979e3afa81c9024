/*
 * Shows and edits the modifier label of a story pattern link.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The modifier of a story pattern link.
 */
public class StoryPatternLinkModifierEditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 6003;

	public StoryPatternLinkModifierEditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is looked up by the link's element type StoryPatternLink_4002 together with
		// this label's type hint for visual ID 6003, which keeps it apart from the feature label
		// on the same link.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.StoryPatternLink_4002, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
