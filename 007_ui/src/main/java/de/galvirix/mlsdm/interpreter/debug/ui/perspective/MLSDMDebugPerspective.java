/*
 * Lays out a fixed debug perspective around the editor area, placing the MLSDM debug view,
 * standard debug views, the console and the outline relative to one another, and adds the launch
 * action set.
 */
package de.galvirix.mlsdm.interpreter.debug.ui.perspective;

import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.console.IConsoleConstants;

public class MLSDMDebugPerspective implements IPerspectiveFactory {

    String MLSDMDEBUG_VIEW_ID = "de.galvirix.mlsdm.interpreter.debug.ui.MLSDMDebugView";
    String BREAKPOINT_VIEW_ID = "de.galvirix.mlsdm.interpreter.debug.ui.BreakpointsView";

    public void createInitialLayout(IPageLayout layout) {

        // Fix the layout and get the editor area.
        layout.setFixed(true);
        layout.getEditorArea();

        // The new folder takes the upper 40 percent of the space the editor area occupied.
        IFolderLayout top = layout.createFolder("folder_1", IPageLayout.TOP, 0.40f, IPageLayout.ID_EDITOR_AREA);
        top.addView(MLSDMDEBUG_VIEW_ID);

        layout.addView(IConsoleConstants.ID_CONSOLE_VIEW, IPageLayout.BOTTOM, 0.5f, IPageLayout.ID_EDITOR_AREA);
        // Placed relative to the console, so the console must be added first; the two split its
        // space evenly.
        layout.addView(IDebugUIConstants.ID_DEBUG_VIEW, IPageLayout.RIGHT, 0.5f, IConsoleConstants.ID_CONSOLE_VIEW);

        layout.addView(IPageLayout.ID_OUTLINE, IPageLayout.RIGHT, 0.66f, IPageLayout.ID_EDITOR_AREA);


        // Anchored on the MLSDM debug view, so it depends on that view having been added to the
        // top folder first.
        IFolderLayout topRight = layout.createFolder("folder", IPageLayout.RIGHT, 0.5f, MLSDMDEBUG_VIEW_ID);
        topRight.addView(BREAKPOINT_VIEW_ID);
        topRight.addView(IDebugUIConstants.ID_VARIABLE_VIEW);
        layout.addActionSet(IDebugUIConstants.LAUNCH_ACTION_SET);
    }
}
