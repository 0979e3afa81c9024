/*
 * A text label edited through the parser MlsdmParserProvider gives for the ActivityEdge_4001
 * element type, the element getParserElement gives, and the view type of visual ID 6001; unlike
 * the node labels beside it, it is not an IBorderItemEditPart.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The guard of an activity edge.
 */
public class WrappingLabel4EditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 6001;

	public WrappingLabel4EditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		return MlsdmParserProvider.getParser(MlsdmElementTypes.ActivityEdge_4001, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
