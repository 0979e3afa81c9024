// Stand-in for draw2d (org.eclipse.draw2d): the line styles of shapes (nothing is drawn).
package org.eclipse.draw2d;

import org.eclipse.swt.SWT;

public abstract class Graphics {

    public static final int LINE_DASH = SWT.LINE_DASH;
}
