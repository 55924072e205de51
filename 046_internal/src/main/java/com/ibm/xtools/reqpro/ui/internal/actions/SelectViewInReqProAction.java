/*
 * Selects a ReqPro view (RpView) in the ReqPro application. Unlike the viewer-based actions, it
 * holds no viewer. updateEnabledState caches the single selected RpView in a field, and doRun acts
 * on that cached view, reporting an RpException with the view's name.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpViewUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Selects the view in ReqPro.
 * 
 */
public class SelectViewInReqProAction extends BusyAction {

	/**
	 * Set only when updateEnabledState sees exactly one RpView. It is not cleared when a later
	 * selection disables the action.
	 */
	private RpView view;

	public SelectViewInReqProAction() {

		super();

		setText(ResourceManager.getI18NString("SelectViewInReqProAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager.getI18NString("SelectViewInReqProAction.toolTip")); //$NON-NLS-1$

		setEnabled(false);
	}

	public void doRun() {

		try {
			// The view stays null until a single RpView has been selected, and doRun does nothing
			// in that case.
			if (view != null) {
				RpViewUtil.selectInReqPro(view);
			}
		} catch (RpException e) {
			ErrorUtil.openError(ResourceManager.getMessage(
					"_ERROR_SelectInReqProAction.Error.text", view.getName()), e); //$NON-NLS-1$
		}
	}

	public void updateEnabledState(IStructuredSelection selection) {

		if (selection.size() == 1 &&
			selection.getFirstElement() instanceof RpView) {

			// Cached here because the action keeps no viewer to read the selection from when it
			// runs.
			view = (RpView) selection.getFirstElement();
			setEnabled(true);
		} else {
			setEnabled(false);
		}
	}
}
