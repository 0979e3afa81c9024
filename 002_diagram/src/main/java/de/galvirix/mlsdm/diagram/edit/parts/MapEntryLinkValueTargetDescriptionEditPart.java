package de.galvirix.mlsdm.diagram.edit.parts;

import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmParserProvider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The free text of a map entry's value link; the link shows a reference, so the text is kept on the
 * link's view.
 */
public class MapEntryLinkValueTargetDescriptionEditPart extends TextCompartmentEditPart {

	public static final int VISUAL_ID = 6007;

	public MapEntryLinkValueTargetDescriptionEditPart(View view) {
		super(view);
	}

	@Override
	public IParser getParser() {
		// The hint is the fixed string Description, not the registry type of VISUAL_ID.
		return MlsdmParserProvider.getParser(MlsdmElementTypes.MapEntryLinkValueTarget_4007, getParserElement(),
				"Description"); //$NON-NLS-1$
	}

	@Override
	protected EObject getParserElement() {
		// The label view's container is the link's view, so the parser edits text kept on the
		// notation view, not on a model element.
		return ((View) getModel()).eContainer();
	}
}
