package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

/**
 *
 * This class manages the cell modification in the editor for a specific undo-redo action.
 * it takes the model ID to identify the variable to modify.
 * To perform the undo or redo operation, this class also needs the column index of the variable value to modify. And the value
 * to apply to this variable value.
 */
public class UndoCellModification implements IUndoAction
{

    /**
     * Values are swapped between undoValue and redoValue, so repeated undo and redo cycles
     * alternate between the two.
     */
    private TDTView view = null;
    private String modelID = null;
    private int columnIndex = 0;
    private NXTValue undoValue = null;
    private NXTValue redoValue = null;

    /**
     * undoValue is the cell's value from before the edit. redoValue is only filled in by undo.
     */
    public UndoCellModification(TDTView view, String modelID, int columnIndex, NXTValue undoValue)
    {
        this.view = view;
        this.modelID = modelID;
        this.columnIndex = columnIndex;
        this.undoValue = undoValue;
    }

    public boolean undo()
    {
        //Get the node to update
        ITreeNode node = Controller.retrieveTreeNodeFromModelID(view, modelID);
        // The node is looked up again because the tree may have been rebuilt since the edit.
        if (node == null)
        {
            return false;
        }
        //Retrieve the column item
        ITreeNodeItem item = node.getColumnItem(columnIndex);
        if (item == null)
        {
            return false;
        }        
        // The current value is captured before it is overwritten so that redo can restore it.
        redoValue = item.getNXTValue();    
        //Perform the value modification
        item.setNXTValue(undoValue);
        view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(node, columnIndex));
        return true;
    }

    /**
     * Unlike undo, this does not save the current value first, so the undoValue stays the one
     * given at construction.
     */
    public boolean redo()
    {
        //Get the node to update
        ITreeNode node = Controller.retrieveTreeNodeFromModelID(view, modelID);
        if (node == null)
        {
            return false;
        }
        //Retrieve the column item
        ITreeNodeItem item = node.getColumnItem(columnIndex);
        if (item == null)
        {
            return false;
        }
        //Perform the value modification
        item.setNXTValue(redoValue);
        view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(node, columnIndex));
        return true;
    }

    /**
     * Undo is valid only while both the node and the column item still exist.
     */
    public boolean isUndoValid()
    {
        //Get the node to update
        ITreeNode node = Controller.retrieveTreeNodeFromModelID(view, modelID);
        if (node == null)
        {
            return false;
        }
        //Retrieve the column item
        ITreeNodeItem item = node.getColumnItem(columnIndex);
        if (item == null)
        {
            return false;
        }
        return true;
    }

    public boolean isRedoValid()
    {
        return isUndoValid();
    }

}
