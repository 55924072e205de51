package com.ibm.rational.test.ct.ui.java.editor.actions;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.refactor.InsertError;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Editor action delegate for the purpose of inserting an <code>error</code> command.
 */
public class InsertErrorAction implements IEditorActionDelegate {
    
    private ITextEditor editor;

    /**
     * Enables the action only when the input is a test compilation unit, and disables it
     * otherwise.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        if (targetEditor instanceof ITextEditor) {
            editor = (ITextEditor)targetEditor;
            //update the state of the action: enabled depending on the cu being a test cu (or not)
            ICompilationUnit cu = JavaEditorUtils.getInputAsTestCompilationUnit(editor);
            action.setEnabled(cu != null);
        } else {
            editor = null;
        }
    }

    /**
     * Inserts at the current selection; a null editor is logged with code 1700 instead of failing.
     */
    public void run(IAction action) {
        if (editor != null) {
            ITextSelection selection = (ITextSelection)editor.getSelectionProvider().getSelection();
            InsertError.perform(editor, selection.getOffset(), selection.getLength());
        }
        else
        	Log.error(NXTUiPlugin.getDefault(), 1700, "null editor"); //$NON-NLS-1$
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }
}
