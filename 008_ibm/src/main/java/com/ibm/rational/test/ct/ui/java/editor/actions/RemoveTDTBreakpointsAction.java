/*
 * Editor action delegate that clears every TDT breakpoint from the TDT view of the editor's
 * workbench window. setActiveEditor caches the text editor and its compilation unit, trying a test
 * compilation unit first and a stub compilation unit second. It enables the action only if either
 * one is found, and any other editor disables it. run finds the view through Controller.getView
 * and does nothing if no view is returned.
 */
package com.ibm.rational.test.ct.ui.java.editor.actions;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * @see {@link OpenTDTAction} for the associated action.
 */
public class RemoveTDTBreakpointsAction implements IEditorActionDelegate {
	protected ITextEditor editor;
    
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		if(targetEditor instanceof ITextEditor) {
			this.editor = (ITextEditor) targetEditor;
			cu = JavaEditorUtils.getInputAsTestCompilationUnit(editor);
			if(cu == null) {
				// Fallback lookup, so both test and stub compilation units enable the action.
				cu = JavaEditorUtils.getInputAsStubCompilationUnit(editor);
			} 
			action.setEnabled(cu != null);
		} else {
			editor = null;
			// A non-text editor disables the action here as well as clearing the field.
			action.setEnabled(false);
		}
	}
	
	/**
	 * Removes all the breakpoints from the displayed <code>TDTView</code>.
	 */
	public void run(IAction action) {
		// The editor is null only after a non-text editor was activated, and that case is logged
		// with code -1.
		if(editor != null) {
			TDTView view = Controller.getView(editor.getSite().getPage().getWorkbenchWindow());
			// Controller.getView can return null when no TDT view is found for this window, so
			// nothing is removed in that case.
			if (view != null) view.removeAllTDTBreakpoints();
		} else Log.error(NXTUiPlugin.getDefault(), -1, 
				"Unable to process open TDT action due to a null editor argument");
	}
	
	/**
	 * The compilation unit of the current active editor
	 */
	protected ICompilationUnit cu;
	public void selectionChanged(IAction action, ISelection selection) { }
}
