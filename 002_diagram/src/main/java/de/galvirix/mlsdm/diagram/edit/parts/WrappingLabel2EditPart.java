/*
 * A border-item text label whose text is read and edited through a parser from
 * MlsdmParserProvider, chosen by the InitialNode_2004 element type, the element getParserElement
 * gives, and the view type of this label's visual ID.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IBorderItemEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The id of a top-level initial node, below it.
 */
public class WrappingLabel2EditPart extends TextCompartmentEditPart implements IBorderItemEditPart {

	/**
	 * getParser turns this ID into a view type with MlsdmVisualIDRegistry.getType.
	 */
	public static final int VISUAL_ID = 5003;

	public WrappingLabel2EditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		return MlsdmParserProvider.getParser(MlsdmElementTypes.InitialNode_2004, getParserElement(),
				MlsdmVisualIDRegistry.getType(VISUAL_ID));
	}
}
