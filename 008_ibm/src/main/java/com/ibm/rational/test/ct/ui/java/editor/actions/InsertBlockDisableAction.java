/*
 * Editor action delegate that passes the current text selection to InsertBlockDisable.perform. The
 * workbench calls setActiveEditor when the active editor changes, which caches the text editor and
 * enables the action only when JavaEditorUtils resolves its input to a test compilation unit. run
 * later reads the selection from that cached editor and passes on its offset and length.
 */
package com.ibm.rational.test.ct.ui.java.editor.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;
import com.ibm.rational.test.ct.ui.java.editor.TestcodePlugin;
import com.ibm.rational.test.ct.ui.java.editor.refactor.InsertBlockDisable;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertBlockDisableAction implements IEditorActionDelegate {
    
    /**
     * Written by setActiveEditor and read by run, and set to null after a non-text editor is
     * activated.
     */
    private ITextEditor editor;

    /**
     * Enables the action only when the input is a test compilation unit;
     * a non-text editor only clears the field.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
            if (targetEditor instanceof ITextEditor) {
                editor = (ITextEditor)targetEditor;
                ICompilationUnit cu = JavaEditorUtils.getInputAsTestCompilationUnit(editor);
                if (cu != null) {
                    action.setEnabled(true);
                } else {
                    action.setEnabled(false);
                }   
            } else {
                // The action's enabled state is left as it was in this branch.
                editor = null;
            }
    }

    public void run(IAction action) {
        ITextSelection selection = (ITextSelection)editor.getSelectionProvider().getSelection();     
        // A zero-length selection, such as a bare caret, gets an information message instead of an
        // edit because there is no range to pass on.
        if(selection.getLength() > 0) {
        InsertBlockDisable.perform(editor, selection.getOffset(), selection.getLength());
        }
        else {
        	CommonMessageBox.openInformationMessage(TestcodePlugin.getString("BLOCK_DISABLE_EMPTY_SELECTION_INFO_MESSAGE"));
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

}
