package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

/**
 * This action mange the delete stub state undo - redo operation on stubs in the editor.
 * This action must record the deleted stub state index, and every values to apply
 */
public class UndoDeleteStubStateAction implements IUndoAction
{
    //The view associated with this action
    private TDTView view = null;
    /**
     * Index of the deleted stub state. Undo reinserts it at this same index.
     */
    private int stubStateIndex = 0;
    private LinkedList undoDataBodies = null;

    public UndoDeleteStubStateAction(TDTView view, int stubStateIndex,
            LinkedList undoDataBodies)
    {
        this.view = view;
        this.stubStateIndex = stubStateIndex;
        this.undoDataBodies = undoDataBodies;
    }

    public boolean undo()
    {
        //Add a new stub state
        Controller.addStubStateInModel(stubStateIndex);
        //Paste the content of the stub state
        if (!Controller.pasteStubState(stubStateIndex, undoDataBodies))
        {
            //Remove the added stub state
            Controller.removeStubStateFromModel(stubStateIndex);
            // The inserted state is removed again so that a failed paste leaves no empty state
            // behind.
            return false;
        }
//        Set the viewer selection to the new element
        view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2 + stubStateIndex * 2 + 1));
        return true;
    }

    public boolean redo()
    {
        // The contents are copied before removal so that the next undo can restore them.
        undoDataBodies = Controller.copyStubState(stubStateIndex);
        Controller.removeStubStateFromModel(stubStateIndex);
//        Set the viewer selection to the element at the removed index
        view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2 + stubStateIndex * 2 + 1));
        return true;
    }

    public boolean isUndoValid()
    {
        // There is no check, so undo and redo always run.
        return true;
    }

    public boolean isRedoValid()
    {
        return isUndoValid();
    }

}
