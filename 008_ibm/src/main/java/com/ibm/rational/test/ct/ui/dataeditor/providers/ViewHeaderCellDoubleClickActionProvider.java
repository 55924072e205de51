/*
 * Toggles a column breakpoint when a header cell is double-clicked. The handler looks up the view
 * for the active workbench window through Controller and stores the window and view in fields. It
 * returns early if the view's viewer is missing, disposed or disabled. For a first-level header
 * column whose first column number is above 1, it adds or removes the breakpoint through the
 * viewer's column breakpoint manager and then redraws the header.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.IColumnBreakPointManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellDoubleClickProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.ui.IWorkbenchWindow;

public class ViewHeaderCellDoubleClickActionProvider implements
        IHeaderCellDoubleClickProvider {

    /**
     * Both fields are overwritten on every double-click from the window that is active at that
     * moment, so they only reflect the most recent call.
     */
    IWorkbenchWindow window = null;
    TDTView          view   = null;

    public void handleHeaderCellDoubleClick(HeaderColumn currentHeaderColumn) {
        this.window = DataPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow();
        this.view = Controller.getView(window);
        DataViewer viewer = this.view.getViewer();

        // precondition
        if (viewer == null || viewer.isDisposed() || viewer.isDisabled())
            return;

        IColumnBreakPointManager manager = (IColumnBreakPointManager) viewer
                .getColBreakpointManager();

        // Only level-1 headers past the first two columns take breakpoints. For example, a level-1
        // column whose first column number is 2 gains a breakpoint on the first double-click and
        // loses it on the second, while columns 0 and 1 are never touched.
        if (manager != null && currentHeaderColumn.getLevel() == 1
                && currentHeaderColumn.getFirstColNum() > 1) {
            if (manager.getBreakPoint(currentHeaderColumn) != null) {
                manager.removeBreakPoint(currentHeaderColumn);
            } else {
                manager.setBreakPoint(currentHeaderColumn);
            }
            // The header is redrawn only when the breakpoint state changed, so the new marker
            // appears or disappears.
            viewer.getHeader().drawHeader();
        }
    }
}
