// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui.provider): a tree content provider that asks
// the item providers of the adapter factory for elements, children and parents, and refreshes its
// viewer when the item providers report a change.
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;

public class AdapterFactoryContentProvider implements ITreeContentProvider, INotifyChangedListener {

    protected AdapterFactory adapterFactory;

    private Viewer viewer;

    public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
        this.adapterFactory = adapterFactory;
        if (adapterFactory instanceof IChangeNotifier) {
            ((IChangeNotifier) adapterFactory).addListener(this);
        }
    }

    @Override
    public Object[] getElements(Object object) {
        IStructuredItemContentProvider provider = (IStructuredItemContentProvider) adapterFactory.adapt(object,
                IStructuredItemContentProvider.class);
        return provider == null ? new Object[0] : provider.getElements(object).toArray();
    }

    @Override
    public Object[] getChildren(Object object) {
        ITreeItemContentProvider provider = treeProvider(object);
        return provider == null ? new Object[0] : provider.getChildren(object).toArray();
    }

    @Override
    public boolean hasChildren(Object object) {
        ITreeItemContentProvider provider = treeProvider(object);
        return provider != null && provider.hasChildren(object);
    }

    @Override
    public Object getParent(Object object) {
        ITreeItemContentProvider provider = treeProvider(object);
        return provider == null ? null : provider.getParent(object);
    }

    private ITreeItemContentProvider treeProvider(Object object) {
        return (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        this.viewer = viewer;
    }

    @Override
    public void dispose() {
        if (adapterFactory instanceof IChangeNotifier) {
            ((IChangeNotifier) adapterFactory).removeListener(this);
        }
        viewer = null;
    }

    @Override
    public void notifyChanged(Notification notification) {
        Control control = viewer == null ? null : viewer.getControl();
        if (control == null || control.isDisposed()) {
            return;
        }
        // On the UI thread the tree shows the change at once; other threads hand the refresh over.
        if (control.getDisplay().getThread() == Thread.currentThread()) {
            // Refreshes the whole viewer, at once on the UI thread; EMF's provider gathers
            // notifications and later, through asyncExec, refreshes only the affected elements.
            viewer.refresh();
        } else {
            control.getDisplay().asyncExec(() -> {
                if (viewer != null && !viewer.getControl().isDisposed()) {
                    viewer.refresh();
                }
            });
        }
    }
}
