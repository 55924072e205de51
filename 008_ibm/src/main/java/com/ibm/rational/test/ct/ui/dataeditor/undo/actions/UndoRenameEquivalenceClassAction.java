/*
 * Undoes and redoes the renaming of an equivalence class at a fixed index by swapping two stored
 * names. renameEquivalenceClassInModel returns a value, and each direction stores it as the name
 * for the opposite direction. Undo fills redoEquivalenceClassName and redo refills
 * undoEquivalenceClassName, so repeated undo and redo keep alternating between two names. Both
 * directions then select the index-derived column on the root's first child.
 */
package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class UndoRenameEquivalenceClassAction implements IUndoAction
{
	private TDTView view = null;
	private int equivalenceClassIndex = 0;
	/**
	 * This is set by the constructor and is the name applied at the first undo.
	 */
	private String undoEquivalenceClassName = null;
	/**
	 * This stays null until the first undo, so redo depends on an undo having run before it.
	 */
	private String redoEquivalenceClassName = null;
	
	public UndoRenameEquivalenceClassAction(TDTView view, String equivalenceClassName, int equivalenceClassIndex)
	{
		this.view = view;
		this.undoEquivalenceClassName = equivalenceClassName;
		this.equivalenceClassIndex = equivalenceClassIndex;
	}
	
	public boolean undo() 
	{
		// undo action = rename the equivalence class using the backup name
		this.redoEquivalenceClassName = Controller.renameEquivalenceClassInModel(this.equivalenceClassIndex, this.undoEquivalenceClassName);
		// The column is 2 + index*2 + 1; with index 3 that is column 9.
		this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2+this.equivalenceClassIndex*2+1));
		return true;
	}

	public boolean redo() 
	{
		// redo action = rename the equivalence class using the backup redo name
		this.undoEquivalenceClassName = Controller.renameEquivalenceClassInModel(this.equivalenceClassIndex, this.redoEquivalenceClassName);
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
