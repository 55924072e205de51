/*
 * Editor action that enables the web-service scenario update only for an open test file that
 * qualifies: setActiveEditor resolves the editor input to a test compilation unit, stores it in
 * selectedFile for the inherited update logic, finds its workspace resource and leaves the final
 * decision to enableAction.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws.update;

import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

public class UpdateScenarioWSAction extends UpdateScenarioWebserviceTest implements IEditorActionDelegate {

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
			IFile rT_file = null;
			if (targetEditor instanceof ITextEditor) {
				
				selectedFile = JavaEditorUtils.getInputAsTestCompilationUnit((ITextEditor)targetEditor);
				if(selectedFile == null) {
					action.setEnabled(false);
					return;
				}
				IResource res = null;
				try {
					res = selectedFile.getCorrespondingResource();
				}
				catch(JavaModelException jme) {
					res = null;					
				}
				
				if (res == null) {
					action.setEnabled(false);
					return;
				}

				rT_file = (IFile)res;
				action.setEnabled(enableAction(rT_file));
			} else
				action.setEnabled(false);
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
