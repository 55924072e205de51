package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoActionModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;

/**
 * 
 *  This action represents the paste option for row copy/paste.
 *  
 */

public class PasteAction extends Action {

    TDTView view;

    public PasteAction(TDTView view) {
        super(DataPlugin.getString("ACTION_PASTE"));
        this.view = view;
        setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/paste_edit_obj.gif"));
        setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteAction");
    }

    /* perform the paste */
    public void run() {
        // Performs only when a row is selected
        if (!view.actionIsAllowedOnCurrentCell(this))
            return; // prevent running if not allowed on selected cell
        
        // Row paste applies only in column 0.
        if(view.getViewer().getCurrentlySelectedColumn()!= 0) return;

        ITreeNode currentNode = view.getTreeNode();
        // The current bodies are captured before pasting so that the undo action can restore them.
        LinkedList oldBodies = Controller.copyAction(currentNode);

        // replace the current body of the Node by the one in the clipboard
        // TODO : manage failure when pasting data bodies
        if (Controller.pasteAction(currentNode, view.getClipboardActionDataBodies())) {
            // An undo entry is recorded only when the paste reports success.
            view.getUndoManager().addUndoAction(new UndoActionModification(view, currentNode.getModelID(), oldBodies));
        }
        // No view update is mandatory
    }
}
