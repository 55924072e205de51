/*
 * Pops up the info bar's contextual menu beside the selected row. `run` first disposes any open
 * cell editor and does nothing when the viewer is disabled. It then computes a display point and
 * moves the mouse cursor there before showing the menu for the current selection.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class OpenInfobarContextualMenuAction extends Action {
    private TDTView view;

    public OpenInfobarContextualMenuAction(TDTView view) {
        super(DataPlugin.getString("ACTION_OPEN_INFOBAR_CONTEXTUAL_MENU"));
        this.view = view;
        setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenInfobarContextualMenuAction");
    }

    /* Open the info bar contextual menu */
    public void run() {
        if (view == null || view.getViewer() == null)
            return;

        DataViewer viewer = view.getViewer();
        viewer.getTableTree().getTable();

        // We would dispose the editor when running an extended action
        if (viewer != null && !viewer.isDisposed()) {
            CellManager cellManager = viewer.getCellManager();
            if (cellManager != null) {
                cellManager.disposeCellEditor(false);
            }
        }
        if (viewer.isDisabled())
            return;

        // x is half the info bar width minus the full width, so -width/2; with width 40 it is -20,
        // left of the table tree's origin. y is 5 pixels below the top of the selected cell.
        Point location = viewer.getTableTree().toDisplay(viewer.getInfoBar().getWidth() / 2 - viewer.getInfoBar().getWidth(),
                viewer.getCurrentlySelectedCellBounds().y + 5);
        Display.getDefault().setCursorLocation(location);
        viewer.getInfoBar().showInfobarMenu(viewer.getCurrentModelDataSelection(), location);
    }

}
