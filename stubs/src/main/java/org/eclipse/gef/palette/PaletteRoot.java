// Stand-in for GEF (org.eclipse.gef.palette): the top of a palette.
package org.eclipse.gef.palette;

public class PaletteRoot extends PaletteContainer {

    public PaletteRoot() {
        super(null);
    }
}
