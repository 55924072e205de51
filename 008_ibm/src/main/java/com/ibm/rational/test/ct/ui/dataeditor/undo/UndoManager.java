package com.ibm.rational.test.ct.ui.dataeditor.undo;

import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoEditorAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * This class manage the undo / redo actions in the editor
 *
 */
public class UndoManager
{

    // The view containing the undo and redo buttons
    TDTView view;
    // The size of the stack
    int size = 10;
    // The undo stack
    Stack undoStack = null;
    // The redo stack
    Stack redoStack = null;
    // Should be allow undo redo
    boolean undoLock = false;

    /**
     * Undo manager constructor need to associate this undo manager with a view
     * @param view
     */
    public UndoManager(TDTView view)
    {
        // The view is needed from here on to switch the undo and redo buttons on and off.
        this.view = view;
        undoStack = new Stack();
        redoStack = new Stack();
    }

    /**
     * Add an undoable action
     * @param action the undo action to add in the stack
     */
    public void addUndoAction(IUndoAction action)
    {
        // A new user edit makes the old redo history meaningless, so the redo stack is emptied
        // before the push.
        view.setRedoStatus(false);
        redoStack.clear();
        pushUndoAction(action);
    }

    /**
     * Check if there is any undo action available
     * @return true if there is action to undo
     */
    public boolean isUndoable()
    {
        return undoStack.size() > 0;
    }

    /**
     * Check if there is any redo action available
     * @return true if there is action to redo
     */
    public boolean isRedoable()
    {
        return redoStack.size() > 0;
    }

    /**
     * Undo the current action
     */
    public void undo()
    {
        // If the undo stack is empty, pop throws EmptyStackException and undo does nothing.
        try
        {
            IUndoAction action = popUndoAction();
            // Only an action that is still valid and undoes successfully moves to the redo stack.
            if (action.isUndoValid() && action.undo())
            {
                pushRedoAction(action);
            }
            else
            {
                // When the action cannot be undone, an editor-level replacement is tried. The
                // original action goes back onto the undo stack and the replacement goes onto the
                // redo stack.
                IUndoAction invalidReplacementAction = new UndoEditorAction(view);
                if (invalidReplacementAction.isUndoValid() && invalidReplacementAction.undo())
                {
                    pushUndoAction(action);
                    pushRedoAction(invalidReplacementAction);
                }
                else
                {
                    // The undo is not valid anymore clear the stack            
                    view.setUndoStatus(false);
                    // If the replacement fails too, the whole undo history is dropped because
                    // later entries may depend on the state that failed.
                    undoStack.clear();
                }
            }
        }
        catch (EmptyStackException e)
        {
            // Nothing to do
        }
    }

    /**
     * Redo the current action
     */
    public void redo()
    {
        // If the redo stack is empty, pop throws EmptyStackException and redo does nothing.
        try
        {
            IUndoAction action = popRedoAction();
            if (action.isRedoValid() && action.redo())
            {
                pushUndoAction(action);
            }
            else
            {
                IUndoAction invalidReplacementAction = new UndoEditorAction(view);
                // This mirrors undo: the failed action returns to the redo stack and the
                // replacement goes onto the undo stack.
                if (invalidReplacementAction.isRedoValid() && invalidReplacementAction.redo())
                {
                    pushRedoAction(action);
                    pushUndoAction(invalidReplacementAction);
                }
                else
                {
                    // The redo is not valid anymore clear the stack            
                    view.setRedoStatus(false);
                    // The redo history is dropped when neither the action nor the replacement can
                    // be redone.
                    redoStack.clear();
                }
            }
        }
        catch (EmptyStackException e)
        {
            // Nothing to do
        }
    }

    /**
     * Push an action to the undo stack
     * @param action The action to undo
     * @return The current action on the stack
     */
    private IUndoAction pushUndoAction(IUndoAction action)
    {
        // A null action is still pushed, but it does not enable the undo button.
        IUndoAction res = (IUndoAction) undoStack.push(action);
        if (action != null)
        {
            view.setUndoStatus(true);
        }
        return res;
    }

    /**
     * Pop an action from the undo stack
     * @return The current action on the top of the stack
     */
    private IUndoAction popUndoAction()
    {
        IUndoAction res = (IUndoAction) undoStack.pop();
        // The undo button turns off as soon as the last entry is popped, before the action runs.
        if (undoStack.size() == 0)
        {
            view.setUndoStatus(false);
        }
        return res;
    }

    /**
     * Push an action on the redo stack
     * @param action the action to redo
     * @return The current action on the stack
     */
    private IUndoAction pushRedoAction(IUndoAction action)
    {
        // A null action is pushed but does not enable the redo button.
        IUndoAction res = (IUndoAction) redoStack.push(action);
        if (action != null)
        {
            view.setRedoStatus(true);
        }
        return res;
    }

    /**
     * Pop an action from the redo stack
     * @return The current action on the top of the stack
     */
    private IUndoAction popRedoAction()
    {
        // The redo button turns off once the stack becomes empty.
        IUndoAction res = (IUndoAction) redoStack.pop();
        if (redoStack.size() == 0)
        {
            view.setRedoStatus(false);
        }
        return res;
    }

    /**
     * Clear the stack
     */
    public void clear()
    {
        // Both stacks are emptied and both buttons turned off together, so the view never shows a
        // stale status.
        undoStack.clear();
        view.setUndoStatus(false);
        redoStack.clear();
        view.setRedoStatus(false);
    }
}
