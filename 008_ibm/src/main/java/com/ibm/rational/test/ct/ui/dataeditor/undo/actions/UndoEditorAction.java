/*
 * Undo and redo are handed to the undo and redo actions of the text editor that the view holds,
 * found by their ActionFactory ids. After either action runs, the editor is saved if it is left
 * dirty. After an undo only, a build of the edited file is started if the workspace does not build
 * automatically. An operation counts as valid when the editor offers the matching action at all,
 * not when there is something to undo.
 */
package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.core.builder.NXTBuilder;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.texteditor.ITextEditor;

public class UndoEditorAction implements IUndoAction 
{
	private TDTView view = null;
	
	public UndoEditorAction(TDTView view)
	{
		this.view = view;
	}
	
	public boolean undo() 
	{
		ITextEditor editor = this.view.getEditor();
		// A null action means the editor has no undo handler; undo then returns false and nothing
		// is run or saved.
		IAction action = editor.getAction(ActionFactory.UNDO.getId());
		if (action != null)
		{
			action.run();
			// The editor is saved only when running the action left unsaved changes, so an undo
			// with no effect writes nothing.
			if (editor.isDirty())
			{
				editor.doSave(new NullProgressMonitor());
				// The build runs only when auto-build is off, since otherwise the save already
				// starts one; the cast needs the editor input to be an IFileEditorInput.
				if(!ResourcesPlugin.getWorkspace().isAutoBuilding()) // for manually building workspace
					NXTBuilder.buildNow(((IFileEditorInput)editor.getEditorInput()).getFile());
			}
			return true;
		}
		return false;
	}

	public boolean redo() 
	{
		ITextEditor editor = this.view.getEditor();
		IAction action = editor.getAction(ActionFactory.REDO.getId());
		if (action != null)
		{
			action.run();
			if (editor.isDirty())
			{
				editor.doSave(new NullProgressMonitor());
			}
		
			return true;
		}
		return false;
	}

	public boolean isUndoValid() 
	{
		// The check is only that an undo action exists; an empty undo history still counts as
		// valid.
		if (view.getEditor().getAction(ActionFactory.UNDO.getId()) != null)
			return true;
		return false;
	}

	public boolean isRedoValid() {
		if (view.getEditor().getAction(ActionFactory.REDO.getId()) != null)
			return true;
		return false;
	}
}
