/*
 * Menu action that clears the value of the selected cell item. It records an undo entry holding
 * the item's previous NXT value, clears the item, and reports the old text in the status bar when
 * there was one.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoCellModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

public class ClearCellAction extends Action {
	private TDTView view;
	
	public ClearCellAction(TDTView aview) {
		super(DataPlugin.getString("ACTION_CLEAR"));	//$NON-NLS-1$
		view = aview;
		setActionDefinitionId(ClearCellAction.class.getName());
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/clear_obj.gif"));	//$NON-NLS-1$
	}
	
	public void run()	{
		// Context-sensitive enablement/disablement for Cell Editor for
		// variable naming changes.
		if (!view.actionIsAllowedOnCurrentCell(this)) return;
		
		ITreeNodeItem item = view.getTreeNodeItem();
		if (item != null)	{
			
			// Read before clearItem so the confirmation can show what was removed.
			String tempValue = item.getValue();
			// The undo entry identifies the cell by its parent's model id and the item's index,
			// and it captures the value as it was before clearing.
			view.getUndoManager().addUndoAction(new UndoCellModification(view,item.getParent().getModelID(),item.getIndex(),item.getNXTValue()));
			item.clearItem();
			// When the previous value was null, the cell is still cleared and undoable, but no
			// message is shown.
			if (tempValue != null) {
				view.setStatusBarText(2,DataPlugin.getString("ACTION_CLEAR_CELL_CONFIRM_MSG",	//$NON-NLS-1$
																							  tempValue));
			}
		}
	}
}
