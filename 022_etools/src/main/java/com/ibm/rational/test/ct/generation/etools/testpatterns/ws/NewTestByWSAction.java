/*
 * Editor action delegate for the inherited update action. It enables the action only when the
 * active editor is a text editor whose input is a test compilation unit, backed by a file that
 * enableAction accepts. The inherited selectedFile is set here; selectionChanged ignores workbench
 * selections.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * This class updates test scripts.
 */
public class NewTestByWSAction extends UpdateWebServiceTest implements IEditorActionDelegate {

    public void selectionChanged(IAction action, ISelection selection) {
    }

    /**
     * Disables the action when the editor is not a text editor, when its input is not a test
     * compilation unit, or when the unit has no file, including when getCorrespondingResource
     * throws.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        ITextEditor textEditor = null;
        if (targetEditor instanceof ITextEditor) {
            textEditor = (ITextEditor) targetEditor;
            selectedFile = JavaEditorUtils.getInputAsTestCompilationUnit(textEditor);
            if (selectedFile == null) {
                action.setEnabled(false);
                return;
            }
            IFile file = null;
            try {
                file = (IFile) selectedFile.getCorrespondingResource();
            }
            catch (JavaModelException e) {
                file = null;
            }
            if (file == null) {
                action.setEnabled(false);
            } else {
                action.setEnabled(enableAction(file));
            }
        } else
            action.setEnabled(false);
    }
}
