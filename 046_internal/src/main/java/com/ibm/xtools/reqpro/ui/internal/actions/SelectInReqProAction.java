/*
 * Asks the ReqPro application to select the one requirement chosen in the given viewer. If ReqPro
 * reports an RpException, an error dialog opens that names the requirement's tag. The action
 * starts disabled, and updateEnabledState turns it on only when the selection fits what doRun
 * expects.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Selects the selected Requirement in ReqPro.
 * 
 */
public class SelectInReqProAction extends BusyAction {

	private StructuredViewer structuredViewer;

	public SelectInReqProAction(StructuredViewer viewer) {
		super();

		structuredViewer = viewer;

		setText(ResourceManager.getI18NString("SelectInReqProAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager
				.getI18NString("SelectInReqProAction.toolTip")); //$NON-NLS-1$

		setEnabled(false);
	}

	public void doRun() {

		IStructuredSelection selection = (IStructuredSelection) structuredViewer
				.getSelection();
		// The cast depends on updateEnabledState having enabled the action only for a selection of
		// exactly one RpRequirement, so the first element is that requirement.
		RpRequirement requirement = (RpRequirement) selection
				.getFirstElement();

		try {
			RpRequirementUtil.selectInReqPro(requirement);
		} catch (RpException e) {
			// The tag is read from the same requirement that failed, so the message identifies
			// which selection could not be shown.
			ErrorUtil.openError(ResourceManager.getMessage(
							"_ERROR_SelectInReqProAction.Error.text", requirement.getTag()), e); //$NON-NLS-1$
		}
	}

	public void updateEnabledState(IStructuredSelection selection) {

		// Both conditions are needed: two selected requirements or one package both leave the
		// action disabled.
		if (selection.size() == 1 &&
			selection.getFirstElement() instanceof RpRequirement) {
			setEnabled(true);
		} else {
			setEnabled(false);
		}
	}
}
