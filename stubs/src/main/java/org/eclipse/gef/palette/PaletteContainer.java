// Stand-in for GEF (org.eclipse.gef.palette): a palette entry holding entries in order.
package org.eclipse.gef.palette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaletteContainer extends PaletteEntry {

    private final List<PaletteEntry> children = new ArrayList<PaletteEntry>();

    public PaletteContainer(String label) {
        super(label, null, null, null);
    }

    public void add(PaletteEntry entry) {
        // No type check here; GEF throws for an entry type the container does not accept.
        children.add(entry);
        entry.setParent(this);
    }

    public List<PaletteEntry> getChildren() {
        return Collections.unmodifiableList(children);
    }
}
