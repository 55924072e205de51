/*
 * Copies the selected tree node's content into the view's own paste buffer and leaves the model
 * unchanged. run acts only when the view allows the action on the current cell and column 0 is
 * selected. It then passes the node's data bodies from Controller.copyAction to the view and shows
 * a confirmation in status bar field 2 when that list is non-null.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;

public class CopyAction extends Action
{
	TDTView view;
	
	public CopyAction(TDTView fView)
	{
		super(DataPlugin.getString("ACTION_COPY")); //$NON-NLS-1$
		view = fView;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
		                     "icons/obj16/copy_edit_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyAction"); //$NON-NLS-1$
	}
	
	public void run()
	{
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		int currentColumn = view.getViewer().getCurrentlySelectedColumn();
		// Any other column returns silently, with no status message.
		if (currentColumn != 0)
			return;
		// get the selected node
		ITreeNode node = view.getTreeNode();
		if (node != null)
		{
			LinkedList dataBodies = Controller.copyAction(node);
			// The list is stored even when null, so it replaces any earlier node copy.
			view.setClipboardActionDataBodies(dataBodies);
			// set confirmation message in status bar
			if (dataBodies != null)
				view.setStatusBarText(2, DataPlugin.getString("ACTION_COPY_CONFIRM_MSG",node.getName())); 
		}
			
	}
}
