package de.galvirix.mlsdm.interpreter.debug.ui.breakpoints.view;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.ViewPart;

/**
 * The story diagram breakpoints of the MLSDMBreakpointsManager, one line each (element name and
 * UUID), kept up to date: a double click shows the element in its diagram editor, and the view's
 * Remove button removes the selected breakpoints.
 */
public class BreakpointsView extends ViewPart implements IBreakpointsManagerListener {

	private MLSDMBreakpointsManager manager;

	private TableViewer viewer;

	public void createPartControl(final Composite parent) {
		// The view shows the shared manager that getModelProvider returns.
		createViewer(parent, MLSDMBreakpointsManager.getModelProvider());
		getViewSite().getActionBars().getToolBarManager().add(new Action("Remove") {

			public void run() {
				// Removes by UUID, one call for each selected item.
				for (Object item : viewer.getStructuredSelection().toList())
					manager.removeBreakpoint(((ISDBreakpointItem) item).getUuid());
			}
		});
		// Lets other parts see the selected breakpoint items.
		getSite().setSelectionProvider(viewer);
	}

	/**
	 * The table of the manager's items, which follows the manager.
	 */
	TableViewer createViewer(final Composite parent, final MLSDMBreakpointsManager manager) {
		this.manager = manager;
		viewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION);
		// Items are asked from the manager on each refresh, so the table always shows its current
		// list.
		viewer.setContentProvider((IStructuredContentProvider) input -> ((MLSDMBreakpointsManager) input).getBreakPointItems());
		viewer.setLabelProvider(new LabelProvider());
		// Rows are sorted by their label text.
		viewer.setComparator(new ViewerComparator());
		viewer.addDoubleClickListener(
				event -> manager.openEditor((ISDBreakpointItem) ((IStructuredSelection) event.getSelection()).getFirstElement()));
		viewer.setInput(manager);
		// Registered after the table has its input, and removed again in dispose.
		manager.addListener(this);
		return viewer;
	}

	/**
	 * Told on any thread; the table is refreshed on the UI thread.
	 */
	public void breakpointChanged(final BreakpointsManagerEvent event) {
		final Control table = viewer.getControl();
		// Checked before posting and again on the UI thread, since the view may close in between.
		if (!table.isDisposed())
			table.getDisplay().asyncExec(() -> {
				if (!table.isDisposed())
					viewer.refresh();
			});
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void dispose() {
		// Without this the manager would keep telling a disposed view.
		manager.removeListener(this);
		super.dispose();
	}
}
