package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

/**
 * This action manage the undo and redo operation when the user modify an action.
 * This can be either Data, or Variables.
 * To perform the undo or the redo, this action need the view, the modelID where to apply actions 
 * And the associated data to restore during the undo or the redo operation.
 */
public class UndoActionModification implements IUndoAction
{

    //The current TDT view
    private TDTView view = null;
    //The parameters to identify the model
    private String modelID = null;
    /**
     * These hold the node contents from before the edit, supplied by the constructor.
     */
    private LinkedList undoDataBodies = null;
    /**
     * This stays null until the first undo captures the current contents.
     */
    private LinkedList redoDataBodies = null;

    /**
     * Constructor with all they parameters
     * @param view
     * @param modelID
     * @param data
     */
    public UndoActionModification(TDTView view, String modelID, LinkedList data)
    {
        this.view = view;
        this.modelID = modelID;
        undoDataBodies = data;
    }

    /**
     * @see com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction#undo()
     */
    public boolean undo()
    {
        // The node is looked up by ID each time because tree nodes can be replaced between edits.
        ITreeNode node = Controller.retrieveTreeNodeFromModelID(view, modelID);
        if (node == null)
        {
            return false;
        }
        else
        {
            // The current state is copied before pasting so that redo can restore it. The copy is
            // taken even when the paste later fails.
            redoDataBodies = Controller.copyAction(node);
            if (Controller.pasteAction(node, undoDataBodies))
            {
                view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(node, 0));
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * @see com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction#redo()
     */
    public boolean redo()
    {
        // This relies on undo having run first, so that redoDataBodies has been filled in.
        ITreeNode node = Controller.retrieveTreeNodeFromModelID(view, modelID);
        if (node == null)
        {
            return false;
        }
        else
        {
            // The current state is saved again so that a following undo restores what redo
            // overwrote.
            undoDataBodies = Controller.copyAction(node);
            if (Controller.pasteAction(node, redoDataBodies))
            {
                view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(node, 0));
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * @see com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction#isUndoValid()
     */
    public boolean isUndoValid()
    {
        // nothing to check, always permits the undo
        return true;
    }

    /**
     * @see com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction#isRedoValid()
     */
    public boolean isRedoValid()
    {
        return isUndoValid();
    }

}
