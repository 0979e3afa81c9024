// Stand-in for draw2d (org.eclipse.draw2d): shared colours. They are made when this interface is
// first used, which needs the SWT library (GTK) but no Display.
package org.eclipse.draw2d;

import org.eclipse.swt.graphics.Color;

public interface ColorConstants {

    Color black = new Color(0, 0, 0);
}
