package com.ibm.rational.test.ct.ui.java.editor.actions;

import com.ibm.rational.test.ct.ui.java.editor.refactor.InsertCheckTimer;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertCheckTimerAction implements IEditorActionDelegate {
    
    private ITextEditor editor;

    /**
     * Enables the action for test compilation units and disables it for others, and a
     * non-text editor just clears the field.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
            if (targetEditor instanceof ITextEditor) {
                editor = (ITextEditor)targetEditor;
                //update the state of the action: enabled depending on the cu being a test cu (or not)
                ICompilationUnit cu = JavaEditorUtils.getInputAsTestCompilationUnit(editor);
                if (cu == null) {
                    action.setEnabled(false);
                } else {
                    action.setEnabled(true);
                }   
            } else {
                editor = null;
            }
    }

    public void run(IAction action) {
        // With no text editor the run is silently ignored, without the logging the error and fail
        // actions do.
        if (editor != null) {
            ITextSelection selection = (ITextSelection)editor.getSelectionProvider().getSelection();     
            // Offset and length go through as selected; a zero length means insertion at the
            // caret.
            InsertCheckTimer.perform(editor, selection.getOffset(), selection.getLength());
        }   
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

}
