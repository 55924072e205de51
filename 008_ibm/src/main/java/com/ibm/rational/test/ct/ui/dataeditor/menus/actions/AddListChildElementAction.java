/*
 * Menu action that inserts a new first child element into the list node selected in column 0 of
 * the data editor. run creates the element through Controller at index 0, notifies the node's
 * listeners and records an undo entry built from the node's model id and position path. It then
 * expands the node's tree item and notifies the listeners again.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoAddListElementAction;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.List;

import org.eclipse.jface.action.Action;

public class AddListChildElementAction extends Action {
	private TDTView view;
	
	public AddListChildElementAction(TDTView aview) {
		super(DataPlugin.getString("ACTION_ADD_CHILD_ELEMENT")); //$NON-NLS-1$
		view = aview;
		setActionDefinitionId(AddListChildElementAction.class.getName());
	}
	
	public void run() {
		// Context-sensitive enablement/disablement for Cell Editor for
		// variable naming changes.
		if (!view.actionIsAllowedOnCurrentCell(this)) return;
		
		// Acts only when the name column, index 0, is the selected column.
		if (view.getViewer().getCurrentlySelectedColumn() != 0){
			return;
		}
		ITreeNode node = view.getTreeNode();
		if (node == null)
			return;
		
		// Index 0 puts the new element at the head of the node's children.
		int index = 0;
		ITreeNode newNode = Controller.create (node,index);
		// A null from Controller.create means nothing was added, so no event or undo entry is
		// produced.
		if (newNode != null) {
			node.notifyTDTListeners(new TDTEvent((byte) 1,node));
			List positions = ValuesFacade.getPositionsFromNodeToNonComplexOne(node);
			// The undo action receives the same node id, position path and index used for the
			// insertion.
			view.getUndoManager().addUndoAction(new UndoAddListElementAction(view,node.getModelID(),positions,index));
			DataViewer viewer = null;
			// The expansion and the second event happen only when the view still has a viewer.
			if ((viewer = view.getViewer()) != null) {
				node.getTableTreeItem(viewer.getTableTree().getItems()).setExpanded(true);
				node.notifyTDTListeners(new TDTEvent((byte) 1,node));
			}
		}
	}
}
