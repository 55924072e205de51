package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.runtime.CoreException;

/**
 * This action manage the undo and redo operation when the user modify the negate attribute of an element.
 * To perform the undo or the redo, this action need the view, the modelID and column index where to apply actions 
 * And the negate value to restore during the undo or the redo operation.
 */
public class UndoDefineNegateAction implements IUndoAction
{

    //The current TDT view
    private TDTView view = null;
    //The parameters to identify the model
    private String modelID = null;
    private int columnIndex = 0;
    /**
     * This is the negate flag from before the change, given by the constructor.
     */
    private boolean undoNegated = false;
    /**
     * This starts as true but is overwritten with the item's real flag on every undo.
     */
    private boolean redoNegated = true;

    public UndoDefineNegateAction(TDTView view, String modelID, int columnIndex, boolean undoNegated)
    {
        super();
        this.view = view;
        this.modelID = modelID;
        this.columnIndex = columnIndex;
        this.undoNegated = undoNegated;
    }

    public boolean undo()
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
        // The current flag is captured before it is overwritten so that redo can reapply it.
        redoNegated = item.isNegated();
        item.setNegated(undoNegated);
        // The event goes through the item's root. If getRoot throws CoreException, the view's root
        // is notified instead.
        try
        {
            item.getRoot().notifyTDTListeners(new TDTEvent((byte) 4, item.getParent()));
        }
        catch (CoreException e)
        {
            view.getRoot().notifyTDTListeners(new TDTEvent((byte) 4, item.getParent()));
        }
        view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(node, columnIndex));
        return true;
    }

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
        // Redo does not capture the current flag, so undoNegated keeps its original value.
        item.setNegated(redoNegated);
        try
        {
            item.getRoot().notifyTDTListeners(new TDTEvent((byte) 4, item.getParent()));
        }
        catch (CoreException e)
        {
            view.getRoot().notifyTDTListeners(new TDTEvent((byte) 4, item.getParent()));
        }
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
