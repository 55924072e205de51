/*
 * Reverses the insertion of an equivalence class at a fixed index. Undo removes it through
 * Controller and redo adds it again at the same index. The action keeps no content, so redo passes
 * only the index to addEquivalenceClassInModel. Both directions then select the index-derived
 * column on the root's first child.
 */
package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class UndoInsertEquivalenceClassAction implements IUndoAction
{
	private TDTView view = null;
	private int equivalenceClassIndex = 0;
	
	public UndoInsertEquivalenceClassAction(TDTView view, int equivalenceClassIndex)
	{
		this.view = view;
		this.equivalenceClassIndex = equivalenceClassIndex;
	}
	
	public boolean undo() 
	{
		// undo action = delete the equivalence class
		Controller.removeEquivalenceClassFromModel(this.equivalenceClassIndex);
		// The selection is made on the root's first child with column 2 + index*2 + 1, for example
		// column 5 for index 1, even though that class was just removed.
		this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2+this.equivalenceClassIndex*2+1));
		// Controller returns no result here, so undo always reports success.
		return true;
	}

	public boolean redo() 
	{
		// redo action = re-create an equivalence class
		Controller.addEquivalenceClassInModel(this.equivalenceClassIndex);
		// Redo uses the same index and column, so an undo followed by a redo ends at the original
		// position.
		this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2+this.equivalenceClassIndex*2+1));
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
