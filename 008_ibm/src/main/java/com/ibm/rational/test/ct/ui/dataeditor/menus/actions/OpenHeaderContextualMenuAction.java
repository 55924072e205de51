package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellManager;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Table;

/**
 * 
 * Open the contextual menu of the header of the currently selected column.
 * 
 */

public class OpenHeaderContextualMenuAction extends Action {

    private TDTView view;

    public OpenHeaderContextualMenuAction(TDTView view) {
        super(DataPlugin.getString("ACTION_OPEN_HEADER_CONTEXTUAL_MENU"));
        this.view = view;
        setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenHeaderContextualMenuAction");
    }

    /* Open the header column contextual menu */
    public void run() {

        // The editor is disposed without committing, because the false flag is passed, before the
        // menu is shown.
        if (view == null || view.getViewer() == null)
            return;

        DataViewer viewer = view.getViewer();
        Table table = viewer.getTableTree().getTable();

        // We would dispose the editor
        final int selectedColumn = viewer.getCurrentlySelectedColumn();

        if (viewer != null && !viewer.isDisposed()) {
            CellManager cellManager = viewer.getCellManager();
            if (cellManager != null) {
                cellManager.disposeCellEditor(false);
            }
        }

        if (viewer.isDisabled())
            return;

        // Get the menu provider
        IHeaderMenuProvider contextualMenuProvider = viewer.getHeaderMenuProvider();
        if (contextualMenuProvider == null) {
            // no contextual menu
            return;
        }

        // Compute the header column
        final HeaderColumn headerColumn = viewer.getHeader().getEQHeaderColumnFromIndex(selectedColumn);
        if (headerColumn == null) {
            // Empty headers are allowed
            return;
        }

        // clear and set the selection (on the local header)
        viewer.getHeader().setColumnHeaderSelection(headerColumn, true);

        final ICellMenu cellMenu = contextualMenuProvider.getMenu(headerColumn);

        // there might be no menu at all
        if (cellMenu == null || cellMenu.getMenu(table) == null) {
            return;
        }

        // the menu that actually will be used
        table.setMenu(cellMenu.getMenu(table));

        // Where to pop up the menu is computed here
        HeaderColumn column = selectedColumn <= 1 ? headerColumn : viewer.getHeader().getHeaderColumnFromIndex(selectedColumn);
        if (headerColumn != null) {
            Rectangle rect = column.getBounds();
            Point pt = viewer.getHeader().toDisplay(rect.x, rect.y);
            // The point is moved down by the header height so that the menu and the cursor appear
            // just under the header cell.
            pt.y += rect.height;
            viewer.getHeader().getDisplay().setCursorLocation(pt);
            table.getMenu().setLocation(pt);
        }

        // Now activates the menu
        table.getMenu().setVisible(true);
        // clear any background color set by the menu (Workaround)
        viewer.getHeader().setColumnHeaderSelection(headerColumn, true);
        viewer.getHeader().setColumnHeaderSelection(headerColumn, false);
    }
}
