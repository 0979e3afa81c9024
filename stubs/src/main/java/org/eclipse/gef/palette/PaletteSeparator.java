// Stand-in for GEF (org.eclipse.gef.palette): a separator line between palette entries.
package org.eclipse.gef.palette;

public class PaletteSeparator extends PaletteEntry {

    public PaletteSeparator() {
        super(null, null, null, null);
    }
}
