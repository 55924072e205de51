package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;

/**
 * This class creates the Define Simple (or Simple List) action,
 * which can be found in the popup menus of the TDT View.
 */
public class DefineSimpleAction extends Action
{
	/**
	 * The TDT View
	 */
	private TDTView view;
	
	/**
	 * Constructor.
	 * @param view the TDT View
	 */
	public DefineSimpleAction(TDTView view)
	{
		super(DataPlugin.getString("ACTION_DEFINE_SIMPLE")); //$NON-NLS-1$
		this.view = view;
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DefineSimpleAction");
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/define_simple_obj.gif")); //$NON-NLS-1$
	}
	
	/**
	 * This methods tries to define a Simple value (or Simple List) on the selected object or
	 * element.
	 */
	public void run()
	{
		// The view decides whether this action applies to the selected cell; nothing below runs
		// when it refuses.
		if (!view.actionIsAllowedOnCurrentCell(this))
			return;
		
		//We get the selected node, then we change its editor kind.
		ITreeNodeItem selectedItem = view.getTreeNodeItem();
		if (selectedItem != null)
		{
			//This changes the value of the node and the model to notify the model.
			//The graphical part is refreshed by the viewer.
			selectedItem.setEditorKind(CoreUtil.EditorKind.SIMPLE);
			
			// The editor is opened right after the kind changes, so the user can type the new
			// simple value in the same cell.
			view.openCellEditor();
		}
	}
}
