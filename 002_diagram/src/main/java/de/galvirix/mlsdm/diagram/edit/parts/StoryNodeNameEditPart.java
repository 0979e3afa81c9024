/*
 * Shows and edits the name label of a top-level story node.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of a top-level story node.
 */
public class StoryNodeNameEditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 5005;

	public StoryNodeNameEditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is chosen by the owner's element type StoryNode_2008 together with this
		// label's type hint for visual ID 5005, so the top-level name need not share a parser with
		// the nested one.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.StoryNode_2008, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
