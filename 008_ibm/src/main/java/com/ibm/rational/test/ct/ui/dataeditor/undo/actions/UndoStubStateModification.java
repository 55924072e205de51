/*
 * Reverts and reapplies edits to one stub state by pasting stored lists of data bodies through
 * Controller. Before each paste, the state's current bodies are copied into the snapshot for the
 * opposite direction. Undo and redo therefore swap two snapshots, and alternating them toggles
 * between the same two states. A successful paste selects column 2 + index*2 + 1 on the root's
 * first child; a failed paste returns false.
 */
package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

public class UndoStubStateModification implements IUndoAction
{
	private TDTView view = null;
	private int stubStateIndex = 0;
	/**
	 * This is the snapshot given to the constructor until the first redo overwrites it.
	 */
	private LinkedList undoDataBodies = null;	
	private LinkedList redoDataBodies = null;	// Used for redo action 
	
	public UndoStubStateModification(TDTView view, int stubStateIndex, LinkedList dataBodies)
	{
		this.view = view;
		this.stubStateIndex = stubStateIndex;
		this.undoDataBodies = dataBodies;
	}
	
	public boolean undo() 
	{
		// Keep current body before paste the (undoDataBodies) for redo action	
		
		this.redoDataBodies = Controller.copyStubState(this.stubStateIndex);
		
		// The copy comes first so the current state is kept even if the paste fails; the snapshot
		// has then still been replaced.
		if (Controller.pasteStubState(stubStateIndex, this.undoDataBodies))
		{
			// With stubStateIndex 1 this selects column 5.
			this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2+this.stubStateIndex*2+1));
			return true;
		}
		return false;
	}

	public boolean redo() 
	{
		// Keep current body before paste the (redoDataBodies) for undo action	
		this.undoDataBodies = Controller.copyStubState(this.stubStateIndex);
		
		if (Controller.pasteStubState(stubStateIndex, this.redoDataBodies))
		{
			this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(view.getRoot().getFirstChild(), 2+this.stubStateIndex*2+1));
			return true;
		}
		return false;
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
