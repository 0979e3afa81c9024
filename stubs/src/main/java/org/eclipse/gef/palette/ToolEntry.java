// Stand-in for GEF (org.eclipse.gef.palette): a palette entry that makes a tool; the entry's tool
// properties are handed to each tool it makes.
package org.eclipse.gef.palette;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.Tool;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class ToolEntry extends PaletteEntry {

    private final Map<Object, Object> toolProperties = new HashMap<Object, Object>();

    public ToolEntry(String label, String description, ImageDescriptor smallIcon, ImageDescriptor largeIcon) {
        super(label, description, smallIcon, largeIcon);
    }

    public abstract Tool createTool();

    protected Map<Object, Object> getToolProperties() {
        return toolProperties;
    }
}
