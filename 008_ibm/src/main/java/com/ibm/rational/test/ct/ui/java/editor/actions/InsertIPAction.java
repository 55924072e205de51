package com.ibm.rational.test.ct.ui.java.editor.actions;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.refactor.InsertIP;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Editor action delegate that passes the current selection to InsertIP.perform. setActiveEditor
 * caches the activated text editor and enables the action only when its input resolves to a test
 * compilation unit. run reads the selection from that cached editor and passes on its offset and
 * length. If no editor is cached, run logs error code 1702 and changes nothing.
 */
public class InsertIPAction implements IEditorActionDelegate {
    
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
            // Clearing the field sends a later run to the error log branch; the enabled state is
            // left untouched.
            editor = null;
        }
    }

    public void run(IAction action) {
        if (editor != null) {
            ITextSelection selection = (ITextSelection)editor.getSelectionProvider().getSelection();    
            // A zero-length selection is passed on as is, with the caret offset and a length of 0.
            InsertIP.perform(editor, selection.getOffset(), selection.getLength());

        }   
        else
        	Log.error(NXTUiPlugin.getDefault(), 1702, "null editor");
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

}
