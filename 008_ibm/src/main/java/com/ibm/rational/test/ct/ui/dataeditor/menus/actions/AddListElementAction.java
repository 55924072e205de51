/*
 * Menu action that inserts a new list element directly after the node selected in column 0. It
 * creates the element in the parent through Controller, notifies the parent's listeners, and
 * records an undo entry keyed by the parent's model id, position path and the insertion index.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoAddListElementAction;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.List;

import org.eclipse.jface.action.Action;

public class AddListElementAction extends Action {
	private TDTView view;
	
	public AddListElementAction(TDTView aview) {
		super(DataPlugin.getString("ACTION_ADD_ELEMENT")); //$NON-NLS-1$
		view = aview;
		setActionDefinitionId(AddListElementAction.class.getName());
	}
	
	public void run() {
		// Context-sensitive enablement/disablement for Cell Editor for
		// variable naming changes.
		if (!view.actionIsAllowedOnCurrentCell(this)) return;
		
		if (view.getViewer().getCurrentlySelectedColumn() != 0){
			return;
		}
		ITreeNode node = view.getTreeNode();
		if (node == null)
			return;
		
		// The new element goes right after the selected one, so a node at position 2 yields index
		// 3.
		int index = node.getPosition() + 1;
		ITreeNode parent = node.getParent();
		// A node without a parent has no list to insert into, so the action stops.
		if (parent == null)
			return;
		
		ITreeNode newNode = Controller.create (parent,index);
		// Listeners and undo are updated only when creation returned a node. Unlike the child
		// action, no tree item is expanded here.
		if (newNode != null) {
			parent.notifyTDTListeners(new TDTEvent((byte) 1,parent));
			List positions = ValuesFacade.getPositionsFromNodeToNonComplexOne(parent);
			view.getUndoManager().addUndoAction(new UndoAddListElementAction(view,parent.getModelID(),positions,index));
		}
	}
}
