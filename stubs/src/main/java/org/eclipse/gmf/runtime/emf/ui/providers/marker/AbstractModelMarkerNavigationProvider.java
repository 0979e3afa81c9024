// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.ui.providers.marker): shows the element of a
// problem marker in the editor given to init.
package org.eclipse.gmf.runtime.emf.ui.providers.marker;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorPart;

public abstract class AbstractModelMarkerNavigationProvider {

    private IEditorPart editor;

    public void init(IEditorPart editor) {
        this.editor = editor;
    }

    public IEditorPart getEditor() {
        return editor;
    }

    public void gotoMarker(IMarker marker) {
        doGotoMarker(marker);
    }

    protected abstract void doGotoMarker(IMarker marker);
}
