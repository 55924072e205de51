package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoEquivalenceClassModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;

/**
 * 
 * This action represents the paste option for equivalence class column
 * copy/paste.
 * 
 */

public class PasteEquivalenceClassAction extends Action {

    TDTView view;

    public PasteEquivalenceClassAction(TDTView view) {
        super(DataPlugin.getString("ACTION_PASTE_EQUIVALENCE_CLASS"));
        this.view = view;
        setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/paste_edit_obj.gif"));
        setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteEquivalenceClassAction");
    }

    /* perform the paste */
    public void run() {
        // Performs only when an equivalence class is selected
        int selectedColumn = view.getViewer().getHeader().getSelectedHeaderColumn() / 2 - 1;
        // TODO Check if this action is allowed on the EQ column

        // replace the current equivalence class by the one in the clipboard
        // set a copy of the previous equivalence class values
        LinkedList previousValues = Controller.copyEquivalenceClass(selectedColumn);
        if (Controller.pasteEquivalenceClass(selectedColumn, view.getClipboardEquivalenceClassDataBodies())) {
            // if paste succeed
            view.getUndoManager().addUndoAction(new UndoEquivalenceClassModification(view, selectedColumn, previousValues));
        }
        // No view update is mandatory
    }
}
