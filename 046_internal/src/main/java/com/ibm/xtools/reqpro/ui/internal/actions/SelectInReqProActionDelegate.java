package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.jface.action.IAction;

/**
 * An extension point implementation executed for a selected linkage.
 *  
 */
public class SelectInReqProActionDelegate extends
		SelectRequirementActionDelegate {

	/**
	 * This method is executed when a valid linkage is selected. It selects the
	 * corresponding requirement in the ReqPro application.
	 * 
	 * @see SelectRequirementActionDelegate#doSelectionChanged(IAction,
	 *      ISelection).
	 */
	public void run(IAction action) {

		// requirementToSelect was set during the last selection change. The action is only enabled
		// while that field is non-null.
		try { 				
			RpRequirementUtil.selectInReqPro(requirementToSelect);
		} catch (RpException e) {
			// The error message shows the tag of the requirement that could not be selected.
			ErrorUtil.openError(ResourceManager.getMessage(
				"_ERROR_SelectInReqProAction.Error.text", //$NON-NLS-1$
				requirementToSelect.getTag()), e);
		}	
	}

	/**
	 * Returns true, since selecting in ReqPro is always a legal action for any requirement.
	 * 
	 * @see SelectRequirementActionDelegate#getEnabledState(RpRequirement)
	 */
	protected boolean getEnabledState(RpRequirement requirement) {
		
		// Any requirement resolved from exactly one linkage enables this action.
		return true;
	}
}
