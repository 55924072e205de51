package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

/**
 * This action mange the delete equivalence class undo - redo operation.
 * This action must record the deleted equivalence class index, its name, and every values to apply
 */
public class UndoDeleteEquivalenceClassAction implements IUndoAction
{
    //The view associated with this action
    private TDTView view = null;
    /**
     * Index of the deleted class. Undo reinserts it at this same index.
     */
    private int equivalenceClassIndex = 0;
    private String undoEquivalenceClassName = null;
    private LinkedList undoDataBodies = null;
    private String redoEquivalenceClassName = null;

    public UndoDeleteEquivalenceClassAction(TDTView view, String undoEquivalenceClassName, int equivalenceClassIndex,
            LinkedList undoDataBodies)
    {
        this.view = view;
        this.undoEquivalenceClassName = undoEquivalenceClassName;
        this.equivalenceClassIndex = equivalenceClassIndex;
        this.undoDataBodies = undoDataBodies;
    }

    /**
     * The returned old name is kept so that redo can put it back before deleting.
     */
    public boolean undo()
    {
        //Add a new Equivalence class
        Controller.addEquivalenceClassInModel(equivalenceClassIndex);
        //Rename the equivalence class
        redoEquivalenceClassName = Controller.renameEquivalenceClassInModel(equivalenceClassIndex,
                undoEquivalenceClassName);
        //Paste the content of the equivalence class
        if (!Controller.pasteEquivalenceClass(equivalenceClassIndex, undoDataBodies))
        {
            //Remove the added Equivalence class
            Controller.removeEquivalenceClassFromModel(equivalenceClassIndex);
            // The insertion is rolled back so that a failed paste leaves no empty class in the
            // model.
            return false;
        }
//      Set the viewer selection to the new element
        view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2 + equivalenceClassIndex * 2 + 1));
        // The selected column is 2 + index*2 + 1, so index 0 selects column 3 and index 1 selects
        // column 5.
        return true;
    }

    /**
     * The name and contents are saved before removal, so a later undo restores the class as it
     * was.
     */
    public boolean redo()
    {
        //Rename the equivalence class
        undoEquivalenceClassName = Controller.renameEquivalenceClassInModel(equivalenceClassIndex, redoEquivalenceClassName);
        undoDataBodies = Controller.copyEquivalenceClass(equivalenceClassIndex);
        Controller.removeEquivalenceClassFromModel(equivalenceClassIndex);
//      Set the viewer selection to the element at the removed index
        view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2 + equivalenceClassIndex * 2 + 1));
        return true;
    }

    /**
     * There is no check, so undo and redo always run.
     */
    public boolean isUndoValid()
    {
        return true;
    }

    public boolean isRedoValid()
    {
        return isUndoValid();
    }

}
