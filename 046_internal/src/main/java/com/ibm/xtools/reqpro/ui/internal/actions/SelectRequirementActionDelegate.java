package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * This class serves as a base for all action delegates that attempt to resolve
 * a linkage into a requirement. Failing to identify a requirement for the given
 * linkage, the action is considered disabled.
 * 
 */
public abstract class SelectRequirementActionDelegate extends
	ReqProActionDelegate {

	/**
	 * The single requirement connected to one and only one selected linkage.
	 */
	protected RpRequirement requirementToSelect;

	/**
	 * Returns the enabled state of the action based on the given requirement.
	 * This is called after the linkage selection has been resolved and the
	 * corresponding requirement found.
	 * 
	 * @param requirement
	 *            The single requirement resolved from the current linkage
	 *            selection.
	 * @return <code>true</code> if the action is to be enabled
	 */
	protected abstract boolean getEnabledState(RpRequirement requirement);

	/**
	 * This method is called on a selection change of the linkage selection that
	 * has been found in the parent workbench part. It then uses the
	 * implementor's <code>getEnabledState(RpRequirement)</code> method to
	 * enable or disable the associated action. The action is disabled unless
	 * exactly one linkage is selected and resolved into a requirement.
	 * 
	 * @param action
	 *            the action proxy for which to enabled or disable
	 * @param selection
	 *            the current selection
	 * 
	 * @see org.eclipse.ui.IObjectActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void doSelectionChanged(IAction action, ISelection selection) {

		if (selection instanceof IStructuredSelection) {
			// Every selected element is wrapped, so the one-linkage rule applies to the wrapped
			// list, not to the raw selection. The cast needs a StructuredSelection.
			List linkages = (LinkUtil.wrap(((StructuredSelection)selection).toArray()));
			// Zero or several linkages disable the action, and requirementToSelect keeps its old
			// value.
			if (linkages.size() == 1) {			
				ILinkable linkage = (ILinkable) linkages.get(0);
				String uri = linkage.getUri();				
				try {
					// If the lookup throws, requirementToSelect keeps its previous value. The null
					// check below can then act on that stale requirement.
					requirementToSelect = RpApplicationUtil.findRequirement(uri);					
				} catch (RpException e) {
					ErrorUtil.openError(ResourceManager
							.getI18NString("_ERROR_ReqPro.Error.text"), e); //$NON-NLS-1$
				}
				// A URI that matches no requirement disables the action.
				if (requirementToSelect != null) {
					// Subclasses decide enablement only after a requirement has been found.
					action.setEnabled(getEnabledState(requirementToSelect));
					return;
				}
			}
		}
		action.setEnabled(false);
	}
}
