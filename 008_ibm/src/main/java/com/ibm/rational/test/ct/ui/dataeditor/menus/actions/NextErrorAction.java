/*
 * Toolbar action that moves the TDT view's selection to its next error by calling goToNextError on
 * the view. The label, tooltip, command id, and enabled and disabled icons are set once in the
 * constructor.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.jface.action.Action;

/**
 * Toolbar action to navigate from error to error in the TDT.
 *
 */
public class NextErrorAction extends Action
{
	/**
	 * View given at construction, which run asks to move to its next error.
	 */
	private TDTView view;
	
	public NextErrorAction(TDTView view1)
	{
		super(DataPlugin.getString("TDTVIEW_NEXT_ERROR")); //$NON-NLS-1$
		view = view1;
		setToolTipText(DataPlugin.getString("TDTVIEW_NEXT_ERROR_TOOLTIP")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.NextErrorAction"); //$NON-NLS-1$
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/elcl16/error_next_tsk.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/dlcl16/error_next_tsk.gif")); //$NON-NLS-1$
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		view.goToNextError();
	}		
}
