package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoDeleteListElementAction;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * This class creates the Delete element of List action, which can be found in the popups menus of the
 * TreeNode Table. This action deletes the selected element of the table, and all the
 * other elements located (in the same list) after the selected one.
 */
public class DeleteListElementAction extends Action
{
	/**
	 * The TDT View
	 */
	private TDTView view;
	
	/**
	 * Constructor.
	 * @param view the TDT View
	 */
	public DeleteListElementAction(TDTView view)
	{
		super(DataPlugin.getString("ACTION_DELETE_ELEMENT")); //$NON-NLS-1$
		this.view = view;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DeleteListElementAction");
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/delete_edit_obj.gif")); //$NON-NLS-1$
	}
	
	/**
	 * This method deletes the selected element of the table, and its children.
	 */
	public void run()
	{
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		
		//if the pressed button is the column for ITreeNodeItem; we don't allow in this case
		if(view.getViewer().getCurrentlySelectedColumn() != 0)
			return;
		
		//We simply try to tell the deleted object to remove itself (delete its parent's
		//reference and its fantoms, which can be big if its a list).
		ITreeNode toDeleteNode = view.getTreeNode();
		if (toDeleteNode == null)
			return;
		// The position and parent are read before removal, because after removal the node no
		// longer sits at that index.
		int whichIndex = toDeleteNode.getPosition();
		ITreeNode parent = toDeleteNode.getParent();
		
		// A node without a parent is not a list element, so it cannot be removed by index.
		if (parent == null) return;
		
		if (!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
				DataPlugin.getString("TDT_ELEMENT_DELETE_DIALOG_TITLE"), //$NON-NLS-1$
				DataPlugin.getString("TDT_ELEMENT_DELETE_DIALOG_MSG")))//$NON-NLS-1$ 
		{
			return;
		}
		
		// The backup is taken before the confirmation result is acted on by removal, so that undo
		// can restore the node and its whole subtree.
		LinkedList backup = Controller.copyAction(toDeleteNode);
		
		// This path from the parent down to the first non-complex node is stored so that undo can
		// find where to reinsert the element.
		List cause = ValuesFacade.getPositionsFromNodeToNonComplexOne(parent);
		
		String modelID = toDeleteNode.getModelID();
		String complexSkel = toDeleteNode.getComplexSkeleton();
		// The model id and complex skeleton are captured before removal, while the node is still
		// attached.
		boolean citConfigsRemoved = Controller.remove(parent, whichIndex);
		// The undo entry and the listener event are added only when removal reports success;
		// otherwise the view is left unchanged.
		if (citConfigsRemoved) {
			view.getUndoManager().addUndoAction(new UndoDeleteListElementAction(view, modelID, cause, 
					whichIndex, complexSkel, backup));
			parent.notifyTDTListeners(new TDTEvent((byte) 2, parent));
		}
	}
}
