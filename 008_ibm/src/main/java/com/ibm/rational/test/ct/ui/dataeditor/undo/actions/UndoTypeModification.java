/*
 * Reverts a type change in one column of a tree node. On each call the node is found again by
 * model id, and the column item must be a TreeNodeTypeItem. Undo saves the item's current value
 * and the node's complex skeleton for redo, then writes back the stored type. It then rebuilds the
 * node's structure from the stored skeleton string, which ValueClassesUtil parses. Redo writes
 * back the saved value and skeleton in the same way. Both return false when the node is missing,
 * the column item is null or the item is of another type, and isUndoValid checks the same three
 * conditions.
 */
package com.ibm.rational.test.ct.ui.dataeditor.undo.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeTypeItem;
import com.ibm.rational.test.ct.ui.dataeditor.undo.IUndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

public class UndoTypeModification implements IUndoAction 
{
	private TDTView view;
	/**
	 * The node is found again by this id on every call instead of being held as a reference.
	 */
	private String modelID = null;
	private int columnIndex = 0;
	private String undoType = null;
	/**
	 * This stays null until an undo has run, as does redoSkeleton.
	 */
	private String redoType = null;		
	/**
	 * This is a serialized string that is turned into an object only when undo runs.
	 */
	private String undoSkeleton = null;
	private String redoSkeleton = null;
	
	public UndoTypeModification(TDTView inputView, String inputModelID, int inputColumnIndex, String inputUndoType, String inputUndoSkeleton)
	{
		this.view = inputView;
		this.modelID = inputModelID;
		this.columnIndex = inputColumnIndex;
		this.undoType = inputUndoType;
		this.undoSkeleton = inputUndoSkeleton;
	}
	
	public boolean undo() 
	{
		ITreeNode treeNodeToModify = Controller.retrieveTreeNodeFromModelID(this.view, this.modelID);
		if (treeNodeToModify == null)
		{
			return false;
		}
		
		ITreeNodeItem columnItemToModify = treeNodeToModify.getColumnItem(this.columnIndex);
		if (columnItemToModify != null)
		{
			if(columnItemToModify instanceof TreeNodeTypeItem)
			{
				// Keep the value and structure of the current Type before undo it
				this.redoType = ((TreeNodeTypeItem) columnItemToModify).getValue();
				// do undo
				((TreeNodeTypeItem) columnItemToModify).setValue(this.undoType);
				// The skeleton is read before modifyTypeStructure replaces the structure, so it
				// still holds the layout as it was before the undo.
				this.redoSkeleton = treeNodeToModify.getComplexSkeleton();
				
				// Rebuild the type structure from the skeleton stored with this action
				Controller.modifyTypeStructure(treeNodeToModify, ValueClassesUtil.persistObjectFromString(this.undoSkeleton));	
				// The selection uses columnIndex directly rather than an index-derived column.
				this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(treeNodeToModify, this.columnIndex));
				return true;
			}
		}
		return false;
	}

	public boolean redo() 
	{
		ITreeNode treeNodeToModify = Controller.retrieveTreeNodeFromModelID(this.view, this.modelID);
		if (treeNodeToModify == null)
		{
			return false;
		}
		
		ITreeNodeItem columnItemToModify = treeNodeToModify.getColumnItem(this.columnIndex);
		if (columnItemToModify != null)
		{
			if(columnItemToModify instanceof TreeNodeTypeItem)
			{				
				// do redo
				((TreeNodeTypeItem) columnItemToModify).setValue(this.redoType);
				// Redo does not capture the current state again, so undoType and undoSkeleton stay
				// as the constructor set them, and every cycle swaps the same two states.
				Controller.modifyTypeStructure(treeNodeToModify, ValueClassesUtil.persistObjectFromString(this.redoSkeleton));
				this.view.getViewer().setCurrentModelDataSelection(new ModelDataSelection(treeNodeToModify, this.columnIndex));
				return true;
			}
		}
		return false;

	}

	public boolean isUndoValid() 
	{
		// When this returns true, undo and redo pass all their guards.
		ITreeNode treeNodeToModify = Controller.retrieveTreeNodeFromModelID(this.view, this.modelID);
		if (treeNodeToModify == null)
			return false;
		
		ITreeNodeItem columnItemToModify = treeNodeToModify.getColumnItem(this.columnIndex);
		if (columnItemToModify != null)
		{
			if(columnItemToModify instanceof TreeNodeTypeItem)
				return true;
		}
		return false;
	}

	public boolean isRedoValid() 
	{
		return this.isUndoValid();
	}
}
