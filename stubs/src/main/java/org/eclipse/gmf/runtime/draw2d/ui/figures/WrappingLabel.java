// Stand-in for GMF runtime (org.eclipse.gmf.runtime.draw2d.ui.figures): a label figure with a text.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Figure;

public class WrappingLabel extends Figure {

    private String text = ""; //$NON-NLS-1$

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
