package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * The action class for error navigation in the Data Editor.<br>
 * Go to previous error while in table data layout
*/
public class PreviousErrorAction extends Action {
	
	private TDTView view;
	
	/**
	 * Constructor
	 * @param v The TDT View
	 */
	public PreviousErrorAction(TDTView v) {
		// The label comes from the plugin's string table, so the visible text is localized.
		super(DataPlugin.getString("TDTVIEW_PREVIOUS_ERROR")); //$NON-NLS-1$
		this.view = v;
		setToolTipText(DataPlugin.getString("TDTVIEW_PREVIOUS_ERROR_TOOLTIP")); //$NON-NLS-1$
		// Key bindings and command handlers refer to this action by this id, so changing the
		// string breaks them.
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PreviousErrorAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/elcl16/error_prev_tsk.gif")); //$NON-NLS-1$
		// A separate grey icon is shown while the action is disabled.
		setDisabledImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/dlcl16/error_prev_tsk.gif")); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// Navigation is left to the view, which holds the error positions.
		view.goToPreviousError();
	}
}
