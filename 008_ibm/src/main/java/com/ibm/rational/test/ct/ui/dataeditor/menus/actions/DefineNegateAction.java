package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoDefineNegateAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;

/**
 * Toggles the negated flag of the selected cell, records undo with the previous flag, and notifies
 * listeners so the parent node refreshes.
 */
public class DefineNegateAction extends Action
{
	private TDTView view;
	
	public DefineNegateAction(TDTView el)
	{
		super(DataPlugin.getString("ACTION_NEGATE")); //$NON-NLS-1$
		view = el;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DefineNegateAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
		                   "icons/obj16/negate_obj.gif")); //$NON-NLS-1$
		
	}
	
	public void run()
	{
		// test for Enabled( )
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		// get the selected node item
		ITreeNodeItem nodeItem = view.getTreeNodeItem();
		if (nodeItem != null)
		{
			// The undo action receives the prior state: true when clearing negation, false when
			// setting it.
			if (nodeItem.isNegated())
			{
				nodeItem.setNegated(false);
				// add undo action to the view undo manager
				view.getUndoManager().addUndoAction(
						new UndoDefineNegateAction(view, nodeItem.getParent().getModelID(), nodeItem.getIndex(), true));
			}
			else
			{
				nodeItem.setNegated(true);
				// add undo action to the view undo manager
				view.getUndoManager().addUndoAction(
						new UndoDefineNegateAction(view, nodeItem.getParent().getModelID(), nodeItem.getIndex(), false));
			}
		
		// notify the listeners of the change
			try
			{
				// Event kind 4 is sent with the parent node. If the item's root throws
				// CoreException, the same event goes to the root from the active workbench window
				// instead.
				nodeItem.getRoot().notifyTDTListeners(new TDTEvent((byte) 4, nodeItem.getParent()));
			} catch (CoreException e)
			{
				// fall back to the root of the active workbench window
				Controller.getRoot(DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()).notifyTDTListeners(
						 new TDTEvent((byte) 4, nodeItem.getParent()));
			}

		}
	}
}
