// Stand-in for GEF (org.eclipse.gef.palette): a palette container that is always open.
package org.eclipse.gef.palette;

public class PaletteGroup extends PaletteContainer {

    public PaletteGroup(String label) {
        super(label);
    }
}
