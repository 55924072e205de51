package com.ibm.rational.test.ct.ui.dataeditor.undo;

/**
 * This interface must be implemented by the different classes in charge to manage undo / redo actions
 *
 */
public interface IUndoAction
{
    /**
     * Undo method
     * @return true if the undo has been done succesfully
     */
    public boolean undo();
    /**
     * Redo method
     * @return true if redo has been executed correctly
     */
    public boolean redo();
    /**
     * Checks if the undo operation is valid
     * @return true if the context is steel correct to execute the undo operation
     */
    public boolean isUndoValid();
    /**
     * Checks if the redo operation is valid
     * @return true if the context is steel correct to execute the redo operation
     */
    public boolean isRedoValid();

}
