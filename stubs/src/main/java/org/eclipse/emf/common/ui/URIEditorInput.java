// Stand-in for EMF common.ui (org.eclipse.emf.common.ui): the input of an editor opened on a URI.
package org.eclipse.emf.common.ui;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class URIEditorInput implements IEditorInput {

    private final URI uri;

    public URIEditorInput(URI uri) {
        this.uri = uri;
    }

    public URI getURI() {
        return uri;
    }

    @Override
    public boolean exists() {
        return URIConverter.INSTANCE.exists(uri, null);
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    @Override
    public String getName() {
        return uri.lastSegment() == null ? uri.toString() : URI.decode(uri.lastSegment());
    }

    @Override
    public IPersistableElement getPersistable() {
        // Gives null, so the input is not saved with the workbench; EMF's URIEditorInput is
        // persistable and gives itself.
        return null;
    }

    @Override
    public String getToolTipText() {
        return uri.toString();
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        return adapter.isInstance(this) ? adapter.cast(this) : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof URIEditorInput && ((URIEditorInput) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
