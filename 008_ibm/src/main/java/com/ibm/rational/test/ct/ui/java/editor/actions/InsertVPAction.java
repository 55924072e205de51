/*
 * Editor action delegate that passes the current selection to InsertVP.perform. setActiveEditor
 * caches the activated text editor and enables the action only when JavaEditorUtils resolves its
 * input to a test compilation unit. run reads the selection from that cached editor and passes on
 * its offset and length unchanged. If no editor is cached, run logs error code 1703 and makes no
 * edit.
 */
package com.ibm.rational.test.ct.ui.java.editor.actions;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.refactor.InsertVP;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertVPAction implements IEditorActionDelegate {
    private ITextEditor editor;

    /**
     * Disables the action for non-test compilation units and enables it for test compilation units.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
            if (targetEditor instanceof ITextEditor) {
                editor = (ITextEditor)targetEditor;
                //update the state of the action: enabled depending on the cu being a test cu (or not)
                ICompilationUnit cu = JavaEditorUtils.getInputAsTestCompilationUnit(editor);
                // This is the same as setEnabled(cu != null): a null unit means the input is not a
                // test compilation unit.
                if (cu == null) {
                    action.setEnabled(false);
                } else {
                    action.setEnabled(true);
                }   
            } else {
                // The enabled state is left as it was, and a later run only logs an error.
                editor = null;
            }
    }

    public void run(IAction action) {
        if (editor != null) {
            ITextSelection selection = (ITextSelection)editor.getSelectionProvider().getSelection();    
            // A zero-length selection is still passed on, as the caret offset with a length of 0.
            InsertVP.perform(editor, selection.getOffset(), selection.getLength());
        }   
        else
        	Log.error(NXTUiPlugin.getDefault(), 1703, "null editor");
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }
}
