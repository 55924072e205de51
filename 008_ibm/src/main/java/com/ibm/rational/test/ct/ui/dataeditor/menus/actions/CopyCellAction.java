/*
 * Copies the selected cell in two ways. Its model value goes to the view's internal cell buffer
 * for later pasting, and the cell's displayed text goes to the system clipboard as plain text. run
 * does nothing when the view disallows the action on the current cell or no node item is selected.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

public class CopyCellAction extends Action

{
	private TDTView view;


	public CopyCellAction(TDTView el)
	{
		super(DataPlugin.getString("ACTION_COPY")); //$NON-NLS-1$
		view = el;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyCellAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
		                   "icons/obj16/copy_edit_obj.gif")); //$NON-NLS-1$
	}
	
	public void run()
	{
		if (!view.actionIsAllowedOnCurrentCell(this))
			return; 
		
		// get the selected node item
		ITreeNodeItem nodeItem = view.getTreeNodeItem();		
		if (nodeItem != null)
		{
			NXTValue nxtValue = nodeItem.getNXTValue();
		// get node item value
			String itemString = nodeItem.getValue();
			// set clipboard contents in view
			view.setClipboardCellValue(nxtValue);
			
			// Additionally, write the cell text into the system clipboard.
			String cellString = view.getViewer().getCurrentlySelectedCellText();
			
			// An empty displayed text leaves the system clipboard as it was; the text is expected
			// non-null here, since equals is called on it directly.
			if  (!cellString.equals(""))
			{
				Clipboard clippy = view.getClipboard();
				TextTransfer textTransfer = TextTransfer.getInstance(); 
				// setContents replaces whatever the system clipboard held with this single text
				// entry.
				clippy.setContents(new Object[] { cellString },new Transfer[] { textTransfer });
			}

			// The confirmation quotes the model value string, not the displayed text, and is
			// skipped when that value is null.
			if (itemString != null)
				view.setStatusBarText(2, DataPlugin.getString("ACTION_COPY_CELL_CONFIRM_MSG",itemString)); //$NON-NLS-1$
		}
	}

}
