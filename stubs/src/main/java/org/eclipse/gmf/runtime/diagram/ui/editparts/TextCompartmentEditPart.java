// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): the part of a label (or list
// item): a WrappingLabel showing what its parser prints for the parser element (by default the
// resolved semantic element); the text is set on each refresh. setLabel takes over a label that the
// parent's figure already holds.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.View;

public abstract class TextCompartmentEditPart extends GraphicalEditPart {

    public TextCompartmentEditPart(View view) {
        super(view);
    }

    @Override
    protected IFigure createFigure() {
        return new WrappingLabel();
    }

    public void setLabel(WrappingLabel label) {
        setFigure(label);
        refreshVisuals();
    }

    public abstract IParser getParser();

    protected EObject getParserElement() {
        return resolveSemanticElement();
    }

    /** The parser's text; empty without a parser or an element. */
    protected String getLabelText() {
        IParser parser = getParser();
        EObject element = getParserElement();
        return parser == null || element == null ? "" //$NON-NLS-1$
                : parser.getPrintString(new EObjectAdapter(element), ParserOptions.NONE.intValue());
    }

    @Override
    protected void refreshVisuals() {
        ((WrappingLabel) getFigure()).setText(getLabelText());
    }
}
