package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.activities.internal.ReqProActivity;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This is an implementation of <code>IObjectActionDelegate</code>. In addition to handling
 * the requirements imposed by the action delegate, it also initially ensures that ReqPro
 * is available in the user's environment. If it isn't, this class take responsibility to disable
 * the action and the ReqPro activity.
 *
 */
public abstract class ReqProActionDelegate implements IObjectActionDelegate {

	/**
	 * This method gets called to handle a selection change in the parent part.
	 * 
	 * @param action the action proxy that handles the presentation portion of the action
	 * @param selection the current selection, or an empty selection if no selection could be determined
	 */
	public abstract void doSelectionChanged(IAction action, ISelection selection);

	/**
	 * This method checks to see if ReqPro is available for the user. If it isn't, it disables
	 * the action and the ReqPro activity, via the method
	 * <code>ReqProActivity.disable()</code>. If ReqPro is indeed available, it calls the 
	 * implementor's <code>doSelectionChanged(IAction, ISelection)</code> method.
	 * 
	 * @param action the action proxy that handles the presentation portion of the action
	 * @param selection the current selection, or an empty selection if no selection could be determined
	 * 
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {

		// The availability check runs on every selection change, before subclasses see the
		// selection.
		if (RpApplicationUtil.isReqProAvailable()) {
			doSelectionChanged(action, selection);
		} else {
			// Once ReqPro is found missing, the whole ReqPro activity is switched off, not just
			// this one action.
			action.setEnabled(false);
			ReqProActivity.disable();
		}
	}

	/**
	 * Nothing is done with this information.
	 * 
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// nothing
	}
}
