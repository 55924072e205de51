/*
 * Reverts and reapplies edits to one equivalence class by pasting whole lists of data bodies
 * through Controller. Each undo first copies the class's current bodies into redoDataBodies and
 * then pastes undoDataBodies; redo does the mirror image. This swaps the two snapshots, so
 * alternating undo and redo toggles between the same two states. After a successful paste, a
 * column derived from the class index is selected in the current model item.
 */
package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

public class UndoEquivalenceClassModification implements IUndoAction
{
	private TDTView view = null;
	private int equivalenceClassIndex = 0;
	/**
	 * This starts as the snapshot passed to the constructor and is replaced by the class's
	 * contents at each redo.
	 */
	private LinkedList undoDataBodies = null;	
	private LinkedList redoDataBodies = null;	// Used for redo action
	
	public UndoEquivalenceClassModification(TDTView view, int equivalenceClassIndex, LinkedList dataBodies)
	{
		this.view = view;
		this.equivalenceClassIndex = equivalenceClassIndex;
		this.undoDataBodies = dataBodies;
	}
	
	public boolean undo() 
	{
		// Keep current body before paste the dataBodies for redo action		
		this.redoDataBodies = Controller.copyEquivalenceClass(equivalenceClassIndex);
		
		// The copy must come before the paste, or the state needed for redo would be overwritten;
		// if the paste fails, redoDataBodies has still been replaced.
		if (Controller.pasteEquivalenceClass(equivalenceClassIndex, this.undoDataBodies))
		{
			// The selected column is 2 + index*2 + 1, so index 0 selects column 3 and index 2
			// selects column 7.
			this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(this.view.getCurrentModelItem(),2+this.equivalenceClassIndex*2+1));
			return true;
		}
		return false;
	}

	public boolean redo() 
	{
		// Keep current body before paste the (redoDataBodies) for undo action
		this.undoDataBodies = Controller.copyEquivalenceClass(equivalenceClassIndex);
		
		if (Controller.pasteEquivalenceClass(equivalenceClassIndex, this.redoDataBodies))
		{
			this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(this.view.getCurrentModelItem(),2+this.equivalenceClassIndex*2+1));
			return true;
		}
		return false;
	}

	public boolean isUndoValid() 
	{
		// No state is checked, so this action always reports undo and redo as possible.
		return true;
	}

	public boolean isRedoValid() 
	{
		return this.isUndoValid();
	}
}
