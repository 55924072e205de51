/*
 * Menu action that clears all items of the node selected in column 0 after the user confirms.
 * Before clearing, it snapshots the node's data through Controller.copyAction and records an undo
 * entry. Expression and stub method nodes are the exception and get no undo entry. The status bar
 * then reports the cleared node's name.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubMethodNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTExpressionNode;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoActionModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ClearAction extends Action {

	TDTView view;
	
	public ClearAction(TDTView view) {
		super(DataPlugin.getString("ACTION_CLEAR")); //$NON-NLS-1$
		this.view = view;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/clear_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId(ClearAction.class.getName());
	}

	public void run() {
		// Context-sensitive enablement/disablement for Cell Editor for
		// variable naming changes.
		if (!view.actionIsAllowedOnCurrentCell(this)) return;
		
		// Acts only when column 0 is the selected column.
		if (view.getViewer().getCurrentlySelectedColumn() != 0){
			return;
		}
		ITreeNode node = view.getTreeNode();
		if (node == null)
			return;

		// openQuestion returns false when the user declines, which ends the action before anything
		// changes.
		if (!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
										DataPlugin.getString("TDT_CLEAR_DIALOG_TITLE"), //$NON-NLS-1$
										DataPlugin.getString("TDT_CLEAR_DIALOG_MSG"))) { //$NON-NLS-1$
			return;
		}		

		// The snapshot must be taken before clearItems below, or the undo entry would hold the
		// emptied data.
		if (!(node instanceof TDTExpressionNode) && !(node instanceof SDTStubMethodNode)){
			LinkedList data = Controller.copyAction(node);
			view.getUndoManager().addUndoAction(new UndoActionModification(view,node.getModelID(),data));
		}		
		node.clearItems();
		// Status bar slot 2 carries the confirmation, with the node name filled into the message.
		view.setStatusBarText(2,DataPlugin.getString("ACTION_CLEAR_CONFIRM_MSG",	//$NON-NLS-1$
																					  node.getName()));
	}
}
