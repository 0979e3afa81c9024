/*
 * Shows and edits the name label of a story pattern object.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of a story pattern object.
 */
public class StoryPatternObjectNameEditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 5006;

	public StoryPatternObjectNameEditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The parser is looked up by the owner's type StoryPatternObject_3003 together with this
		// label's type hint for visual ID 5006, which keeps it apart from the object's type and
		// modifier labels.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.StoryPatternObject_3003, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
