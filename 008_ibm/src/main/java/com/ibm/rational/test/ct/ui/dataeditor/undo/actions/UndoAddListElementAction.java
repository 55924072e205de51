package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;
import java.util.List;

/**
 * This action manage the undo and redo operation when the user add an element in the list.
 * This can be either Data, or Variables.
 * To perform the undo or the redo, this action need the view, the model path to navigate to this element.
 * more over it needs the position of the variable to add / remove in this variable.
 * The undo or the redo operation doesn't need to save the skeleton.
 */
public class UndoAddListElementAction implements IUndoAction
{

    /**
     * This action stores no skeleton, because undo removes the element and redo recreates it from
     * the copied body.
     */
    private TDTView view;
    private String modelID = null;
    private List positions = null;
    private int elemPosition = 0;
    private LinkedList redoDataBodies = null;

    /**
     * Constructor with all they parameters
     * @param view
     * @param modelID
     * @param positions
     * @param elemPosition
     */
    public UndoAddListElementAction(TDTView view, String modelID, List positions, int elemPosition)
    {
        super();
        this.view = view;
        this.modelID = modelID;
        this.positions = positions;
        this.elemPosition = elemPosition;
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
            // The whole node is copied before the element is removed, so redo can paste the added
            // element's data back.
            redoDataBodies = Controller.copyAction(node);
            ITreeNode executionNode = ValuesFacade.getNodeFromPositions(node, positions);
            // Undo reports success even when the removal fails. Only a missing node makes it
            // return false.
            if (Controller.remove(executionNode, elemPosition))
            {
                // Event code 2 is sent after a removal. Redo sends 1 after a creation.
                executionNode.notifyTDTListeners(new TDTEvent((byte) 2, executionNode));
                view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(executionNode, 0));
            }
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
            // The element is recreated at the same position, and then the node contents saved by
            // undo are pasted over it.
            ITreeNode child = Controller.create(executionNode, elemPosition);
            if (child != null)
            {
                Controller.pasteAction(node, redoDataBodies);
                executionNode.notifyTDTListeners(new TDTEvent((byte) 1, executionNode));
                view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(executionNode, 0));
            }
            // Redo returns true even if create gives null and nothing is restored.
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
