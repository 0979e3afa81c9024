/*
 * Shows and edits the name label of a negative story pattern.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of a negative story pattern.
 */
public class StoryPatternNameEditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 5013;

	public StoryPatternNameEditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is chosen by the owner's element type StoryPattern_3017 together with this
		// label's type hint for visual ID 5013.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.StoryPattern_3017, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
