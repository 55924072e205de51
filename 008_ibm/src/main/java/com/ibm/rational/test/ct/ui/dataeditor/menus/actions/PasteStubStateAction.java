package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoStubStateModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;

/**
 * 
 * This action represents the paste option for stub state column
 * copy/paste.
 * 
 */

public class PasteStubStateAction extends Action {

    TDTView view;

    public PasteStubStateAction(TDTView view) {
        super(DataPlugin.getString("ACTION_PASTE_STUB_STATE"));
        this.view = view;
        setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/paste_edit_obj.gif"));
        setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteStubStateAction");
    }

    /* perform the paste */
    public void run() {
        // Performs only when a stub state is selected
        int selectedColumn = view.getViewer().getHeader().getSelectedHeaderColumn() / 2 - 1;
        // TODO Check if this action is allowed on the EQ column

        // replace the current stub state by the one in the clipboard
        // set a copy of the previous stub state values
        LinkedList previousValues = Controller.copyStubState(selectedColumn);

        if (Controller.pasteStubState(selectedColumn, view.getClipboardStubStateDataBodies())) {
            // if paste succeed
            view.getUndoManager().addUndoAction(new UndoStubStateModification(view, selectedColumn, previousValues));
        }
        // No view update is mandatory
    }
}
