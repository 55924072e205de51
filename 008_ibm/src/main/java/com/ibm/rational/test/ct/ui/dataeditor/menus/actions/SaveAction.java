package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * The action class for saving a TDT instance.
*/
public class SaveAction extends Action {

	private TDTView view;
	
	/**
	 * Constructor
	 * @param v The TDT View
	 */
	public SaveAction(TDTView v) {
		// The label and tooltip are localized through the plugin's string table.
		super(DataPlugin.getString("TDTVIEW_SAVE_TDT")); //$NON-NLS-1$
		this.view = v;
		setToolTipText(DataPlugin.getString("TDTVIEW_SAVE_TDT_TOOLTIP")); //$NON-NLS-1$
		// Key bindings use this id to reach the save command.
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.SaveAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/elcl16/save_tsk.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/dlcl16/save_tsk.gif")); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// The view does the actual saving.
		view.saveTDT();
	}
}
