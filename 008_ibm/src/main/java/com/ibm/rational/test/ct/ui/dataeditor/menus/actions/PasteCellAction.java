package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoCellModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * 
 * This action represents the paste option for a cell copy, taking the contents
 * of the clipboard and putting them into the NXTValue that corresponds to the
 * currently selected column and row.
 * 
 * We are naively assuming that the copy source and destination are compatible,
 * so perform the validation elsewhere.
 * 
 */

public class PasteCellAction extends Action {

    private TDTView view;

    public PasteCellAction(TDTView view) {
        super(DataPlugin.getString("ACTION_PASTE"));
        this.view = view;
        setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteCellAction");
        setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/paste_edit_obj.gif"));
    }

    /* perform the paste */
    public void run() {
        // Performs only when a row is selected
        if (!view.actionIsAllowedOnCurrentCell(this))
            return; // prevent running if not allowed on selected cell

        ITreeNodeItem currentNodeItem = view.getTreeNodeItem();
        if (currentNodeItem != null) {
            // replace the current value of the Node by the one in the clipboard
            // set a copy of the previous value (for the undo)
            UndoCellModification undoCellAction = new UndoCellModification(view, currentNodeItem.getParent().getModelID(),
                    currentNodeItem.getIndex(), currentNodeItem.getNXTValue());
            view.getUndoManager().addUndoAction(undoCellAction);
            // No compatibility check is made between the clipboard value and the target cell.
            currentNodeItem.setNXTValue(view.getClipboardCellValue());
            // The layout is refreshed so that the editor reflects the new value.
            view.getViewer().updateEditorLayout();
        }
    }
}
