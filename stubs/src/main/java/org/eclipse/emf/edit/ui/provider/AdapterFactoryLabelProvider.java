// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui.provider): a label provider that asks the item
// providers of the adapter factory for text, image and colours. Item provider images given as
// Image, ImageDescriptor or URL are shown; the images made here are disposed with the provider.
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class AdapterFactoryLabelProvider extends LabelProvider {

    protected AdapterFactory adapterFactory;

    private final Map<Object, Image> images = new HashMap<Object, Image>();

    public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
        // Unlike EMF's provider, this one does not listen to the adapter factory, so label changes
        // reported by item providers never reach the viewer.
        this.adapterFactory = adapterFactory;
    }

    @Override
    public String getText(Object object) {
        IItemLabelProvider provider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
        if (provider != null) {
            return provider.getText(object);
        }
        return object == null ? "" : object.toString(); //$NON-NLS-1$
    }

    @Override
    public Image getImage(Object object) {
        IItemLabelProvider provider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
        // Without an item label provider this gives null, where EMF's provider falls back to a
        // default image.
        return provider == null ? null : getImageFromObject(provider.getImage(object));
    }

    protected Image getImageFromObject(Object image) {
        if (image == null || image instanceof Image) {
            return (Image) image;
        }
        Image result = images.get(image);
        if (result == null) {
            ImageDescriptor descriptor = image instanceof ImageDescriptor ? (ImageDescriptor) image
                    : image instanceof URL ? ImageDescriptor.createFromURL((URL) image) : null;
            if (descriptor == null) {
                return null;
            }
            result = descriptor.createImage();
            images.put(image, result);
        }
        return result;
    }

    @Override
    public void dispose() {
        // These images belong to this provider and are disposed with it; EMF keeps them in the
        // shared ExtendedImageRegistry instead.
        for (Image image : images.values()) {
            image.dispose();
        }
        images.clear();
        super.dispose();
    }

    /** Colours from the item providers; where they give none, the viewer's own colours. */
    public static class ColorProvider extends AdapterFactoryLabelProvider implements IColorProvider {

        private final Viewer viewer;

        public ColorProvider(AdapterFactory adapterFactory, Viewer viewer) {
            super(adapterFactory);
            this.viewer = viewer;
        }

        @Override
        public Color getForeground(Object object) {
            IItemColorProvider provider = colorProvider(object);
            Object color = provider == null ? null : provider.getForeground(object);
            return color instanceof Color ? (Color) color : viewer.getControl().getForeground();
        }

        @Override
        public Color getBackground(Object object) {
            IItemColorProvider provider = colorProvider(object);
            Object color = provider == null ? null : provider.getBackground(object);
            return color instanceof Color ? (Color) color : viewer.getControl().getBackground();
        }

        private IItemColorProvider colorProvider(Object object) {
            return (IItemColorProvider) adapterFactory.adapt(object, IItemColorProvider.class);
        }
    }
}
