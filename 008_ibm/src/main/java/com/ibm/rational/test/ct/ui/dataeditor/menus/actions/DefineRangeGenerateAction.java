/*
 * Switches the selected cell to a range-generate editor and opens it. run does nothing unless the
 * view allows the action on the current cell and a node item is selected. The item's editor kind
 * is assigned first, and only then is openCellEditor called. That way the view opens its editor
 * while the item already carries the range-generate kind.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;

public class DefineRangeGenerateAction extends Action
{
	private TDTView view;

	public DefineRangeGenerateAction(TDTView el)
	{
		super(DataPlugin.getString("ACTION_DEFINE_RANGE_GENERATE")); //$NON-NLS-1$
		view = el;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DefineRangeGenerateAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
		                   "icons/obj16/define_range_obj.gif")); //$NON-NLS-1$
	}
	
	public void run()
	{

		// test for Enabled
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		// get the selected node item
		ITreeNodeItem nodeItem = view.getTreeNodeItem();
		// Without a selected item, neither the editor kind nor the open editor changes.
		if (nodeItem != null)
		{
			// range generate editor
			nodeItem.setEditorKind(CoreUtil.EditorKind.RANGE_GENERATE);
			view.openCellEditor();
		}
	}
}
