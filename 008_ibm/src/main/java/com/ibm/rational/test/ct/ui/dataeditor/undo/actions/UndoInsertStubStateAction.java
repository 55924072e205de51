/*
 * Reverses the insertion of a stub state at a fixed index. Undo removes it through Controller and
 * redo adds it back at that index. Neither step keeps the state's contents. Each direction then
 * selects column 2 + index*2 + 1 on the root's first child.
 */
package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class UndoInsertStubStateAction implements IUndoAction
{
	private TDTView view = null;
	private int stubStateIndex = 0;
	
	public UndoInsertStubStateAction(TDTView view, int stubStateIndex)
	{
		this.view = view;
		this.stubStateIndex = stubStateIndex;
	}

	public boolean undo() 
	{
		// undo action = delete the stub state
		Controller.removeStubStateFromModel(stubStateIndex);
		// For stubStateIndex 0 this selects column 3; the result is always true because no
		// Controller outcome is checked.
		this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2 + this.stubStateIndex*2+1));
		return true;
	}

	public boolean redo() 
	{
		// redo action = re-create a stub state
		Controller.addStubStateInModel(stubStateIndex);
		// Redo selects the same column as undo, so the cursor lands in one place whichever way the
		// action runs.
		this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2 + this.stubStateIndex*2+1));
		return true;
	}

	public boolean isUndoValid() 
	{
		return true;
	}

	public boolean isRedoValid() 
	{
		return this.isUndoValid();
	}

}
