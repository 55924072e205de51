package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoActionModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Cuts a whole node after the user confirms: records undo data, copies to the view clipboard, then
 * clears the node's items.
 */
public class CutAction extends Action
{
	TDTView view;
	
	public CutAction(TDTView fView)
	{
		super(DataPlugin.getString("ACTION_CUT")); //$NON-NLS-1$
		view = fView;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
		                    "icons/obj16/cut_edit_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutAction"); //$NON-NLS-1$
	}
	
	public void run()
	{
		int currentColumn = 0;
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		currentColumn = view.getViewer().getCurrentlySelectedColumn();
		// Like copy, node cut only works from the first column, and other columns return without
		// any feedback.
		if (currentColumn != 0)
			return; // silently ignore
		// get selected node
		ITreeNode node = view.getTreeNode();
		if ( node != null)
		{
			boolean confirm = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
					DataPlugin.getString("TDT_CUT_DIALOG_TITLE"), DataPlugin.getString("TDT_CUT_DIALOG_MSG")); //$NON-NLS-1$ 
			// Undo data and clipboard data come from two separate copy calls made before clearing.
			// Both must run before clearItems, or they would capture the emptied node.
			if (confirm)
			{
				// create undo data list
				LinkedList list = Controller.copyAction(node);
				// add undo action to the view undo manager
				view.getUndoManager().addUndoAction( new UndoActionModification(view, node.getModelID(), list));
				// get the node content
				LinkedList dataBodies = Controller.copyAction(node);
				// set clipboard contents in view
				view.setClipboardActionDataBodies(dataBodies);
				// clear the node (action)
				node.clearItems();
				// set confirmation message in status bar
				if (dataBodies != null)
					view.setStatusBarText(2, DataPlugin.getString("ACTION_CUT_CONFIRM_MSG",node.getName())); //$NON-NLS-1$
			}
		}
	}
}
