/*
 * Editor action that is enabled only when the active editor is a text editor whose input resolves
 * to a test compilation unit backed by a workspace file that enableAction accepts; in every other
 * case it is disabled. The unit found is kept in the inherited selectedFile field.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * @see IEditorActionDelegate
 */
public class NewTestByEJBAction extends UpdateEJBTestMP implements
    IEditorActionDelegate {

public NewTestByEJBAction() {
	super();
}
/**
 * @see IEditorActionDelegate#setActiveEditor(IAction, IEditorPart)
 */

public void setActiveEditor(IAction action, IEditorPart targetEditor) {

	if (targetEditor instanceof ITextEditor) {
		selectedFile =
			JavaEditorUtils.getInputAsTestCompilationUnit(
				(ITextEditor) targetEditor);
		if (selectedFile == null) {
			action.setEnabled(false);
			return;
		}

	} else {
		action.setEnabled(false);
		return;
	}
	IFile testFile = null;
	try {
		// A JavaModelException is treated like a unit with no workspace resource, which disables
		// the action.
		testFile = (IFile) selectedFile.getCorrespondingResource();
	} catch (JavaModelException e1) {
		testFile =
			null; // Un fichier qui n'est pas dans le workspace.
	}
	if (testFile == null) {
		action.setEnabled(false);
		return;
	}
	action.setEnabled(this.enableAction(testFile));

}
/**
 * Workbench selection changes are ignored; enablement follows only the active editor.
 */
public void selectionChanged(IAction action, ISelection selection) {
}

}
