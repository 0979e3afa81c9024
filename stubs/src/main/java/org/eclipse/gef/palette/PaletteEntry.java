// Stand-in for GEF (org.eclipse.gef.palette): an entry of the palette with id, label, description
// and icons.
package org.eclipse.gef.palette;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteEntry {

    private String id;

    /**
     * Final here, while GEF's PaletteEntry has setLabel; the setters below fire no property
     * change, unlike GEF.
     */
    private final String label;

    private String description;

    private ImageDescriptor smallIcon;

    private ImageDescriptor largeIcon;

    private PaletteContainer parent;

    public PaletteEntry(String label, String description, ImageDescriptor smallIcon, ImageDescriptor largeIcon) {
        this.label = label;
        this.description = description;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ImageDescriptor getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(ImageDescriptor icon) {
        smallIcon = icon;
    }

    public void setLargeIcon(ImageDescriptor icon) {
        largeIcon = icon;
    }

    void setParent(PaletteContainer parent) {
        this.parent = parent;
    }
}
