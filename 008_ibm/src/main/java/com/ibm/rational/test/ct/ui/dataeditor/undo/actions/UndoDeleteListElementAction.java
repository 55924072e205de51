package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;
import java.util.List;

/**
 * This action manage the undo and redo operation when the user remove an element in the list.
 * This can be either Data, or Variables.
 * To perform the undo or the redo, this action need the view, the model path to navigate to this element.
 * more over it needs the skeleton to restore in the variable.
 * The undo or the redo operation need to add, and remove elements from the list and data.
 */
public class UndoDeleteListElementAction implements IUndoAction
{

    /**
     * This needs the serialized skeleton, because undo has to rebuild the deleted element's type
     * structure.
     */
    private TDTView view;
    private String modelID = null;
    private List positions = null;
    private String undoSkeleton = null;
    private int elemPosition = 0;
    private LinkedList undoDataBodies = null;
    private LinkedList redoDataBodies = null;

    /**
     * Constructor with all they parameters
     * @param view
     * @param modelID
     * @param positions
     * @param elemPosition
     * @param undoSkeleton
     * @param body
     */
    public UndoDeleteListElementAction(TDTView view, String modelID, List positions, int elemPosition,
            String undoSkeleton, LinkedList body)
    {
        super();
        this.view = view;
        this.modelID = modelID;
        this.positions = positions;
        this.undoSkeleton = undoSkeleton;
        this.elemPosition = elemPosition;
        this.undoDataBodies = body;
    }

    /**
     * @see com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction#undo()
     */
    public boolean undo()
    {
        ITreeNode node = Controller.retrieveTreeNodeFromModelID(view, modelID);
        if (node == null)
        {
            return false;
        }
        else
        {
            // The current contents are saved before re-adding, so redo can paste them back after
            // removing the element again.
            redoDataBodies = Controller.copyAction(node);
            ITreeNode executionNode = ValuesFacade.getNodeFromPositions(node, positions);
            //Add an element at the specified position

            ITreeNode child = Controller.create(executionNode, elemPosition);
            if (child != null)
            {
                // The type structure is restored from the skeleton before the body is pasted, so
                // that the data fits the structure.
                Controller.modifyTypeStructure(node, ValueClassesUtil.persistObjectFromString(undoSkeleton));
                //Apply body
                Controller.pasteAction(node, undoDataBodies);
                executionNode.notifyTDTListeners(new TDTEvent((byte) 1, executionNode));
                view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(executionNode, 0));
            }
            // Undo returns true even if create gives null and nothing is restored. Only a missing
            // node returns false.
            return true;
        }
    }

    /**
     * @see com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction#redo()
     */
    public boolean redo()
    {
        ITreeNode node = Controller.retrieveTreeNodeFromModelID(view, modelID);
        if (node == null)
        {
            return false;
        }
        else
        {
            ITreeNode executionNode = ValuesFacade.getNodeFromPositions(node, positions);
            // The saved contents are pasted back only if the removal worked.
            if (Controller.remove(executionNode, elemPosition))
            {
                // redoDataBodies is null until undo has run once, so redo depends on a prior undo.
                Controller.pasteAction(node, redoDataBodies);
                executionNode.notifyTDTListeners(new TDTEvent((byte) 2, executionNode));
                view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(executionNode, 0));
            }
            // Redo reports success even when the removal fails.
            return true;
        }
    }

    /**
     * @see com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction#isUndoValid()
     */
    public boolean isUndoValid()
    {
        // Check if the node still exists in the model
        if (Controller.retrieveTreeNodeFromModelID(view, modelID) == null)
        {
            return false;
        }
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
