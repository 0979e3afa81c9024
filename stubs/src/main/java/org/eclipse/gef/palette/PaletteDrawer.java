// Stand-in for GEF (org.eclipse.gef.palette): a palette container the user can collapse.
package org.eclipse.gef.palette;

public class PaletteDrawer extends PaletteContainer {

    public PaletteDrawer(String label) {
        super(label);
    }
}
