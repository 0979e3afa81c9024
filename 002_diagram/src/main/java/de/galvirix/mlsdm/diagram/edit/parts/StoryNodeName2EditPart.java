/*
 * Shows and edits the name label of a story node nested in a structured node.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of a nested story node.
 */
public class StoryNodeName2EditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 5012;

	public StoryNodeName2EditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is chosen by the owner's element type StoryNode_3011 together with this
		// label's type hint for visual ID 5012, so the nested name need not share a parser with
		// the top-level one.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.StoryNode_3011, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
