/*
 * Editor action delegate that passes the current selection to InsertStartTimer.perform.
 * setActiveEditor caches the activated text editor and enables the action only when its input
 * resolves to a test compilation unit. run uses that cached editor and passes on the selection's
 * offset and length. When no editor is cached, run returns without logging anything.
 */
package com.ibm.rational.test.ct.ui.java.editor.actions;

import com.ibm.rational.test.ct.ui.java.editor.refactor.InsertStartTimer;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertStartTimerAction implements IEditorActionDelegate {
    
    private ITextEditor editor;

    /**
     * Enables the action only for test compilation units.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
            if (targetEditor instanceof ITextEditor) {
                editor = (ITextEditor)targetEditor;
                //update the state of the action: enabled depending on the cu being a test cu (or not)
                ICompilationUnit cu = JavaEditorUtils.getInputAsTestCompilationUnit(editor);
                action.setEnabled(cu != null);
            } else {
                // With the field cleared, a later run does nothing; the enabled state is not
                // changed here.
                editor = null;
            }
    }

    public void run(IAction action) {
        if (editor != null) {
            ITextSelection selection = (ITextSelection)editor.getSelectionProvider().getSelection();     
            // A bare caret is passed on as its offset with a length of 0.
            InsertStartTimer.perform(editor, selection.getOffset(), selection.getLength());
        }   
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

}
