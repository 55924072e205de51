package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoCellModification;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

/**
 * Cuts one cell: stores its value for pasting, records undo with the original value, clears it,
 * then puts the text the cell showed before clearing on the system clipboard.
 */
public class CutCellAction extends Action
{
	private TDTView view;

	public CutCellAction(TDTView el)
	{
		super(DataPlugin.getString("ACTION_CUT")); //$NON-NLS-1$
		view = el;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutCellAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
		                    "icons/obj16/cut_edit_obj.gif")); //$NON-NLS-1$
	}
	
	public void run()
	{
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		String itemString = null;
		// get the selected node item
		ITreeNodeItem nodeItem = view.getTreeNodeItem();
		if (nodeItem != null)
		{
			NXTValue nxtValue = nodeItem.getNXTValue();
			// get node item value
			itemString = nodeItem.getValue();
			// read the cell text before the cell is cleared
			String cellString = view.getViewer().getCurrentlySelectedCellText();
			// set clipboard contents in view
			view.setClipboardCellValue(nxtValue);
			// add undo action to the view undo manager for the cell original value
			view.getUndoManager().addUndoAction( new UndoCellModification(view, nodeItem.getParent().getModelID(), nodeItem.getIndex(), nodeItem.getNXTValue()));
			// clear the cell
			nodeItem.clearItem();
			
			// write string into system clipboard; an empty cell text leaves it untouched.
			if  (!cellString.equals(""))
			{
			  Clipboard clippy = view.getClipboard();
			  TextTransfer textTransfer = TextTransfer.getInstance(); 
			  clippy.setContents(new Object[] { cellString }, new Transfer[] { textTransfer });
			}
			
			// itemString was read before clearing, so the message names the value that was cut.
			if (itemString != null)
				view.setStatusBarText(2, DataPlugin.getString("ACTION_CUT_CELL_CONFIRM_MSG",itemString)); //$NON-NLS-1$
		}
	}

}
