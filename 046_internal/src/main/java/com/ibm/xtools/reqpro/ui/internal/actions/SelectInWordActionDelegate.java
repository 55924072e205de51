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
public class SelectInWordActionDelegate extends SelectRequirementActionDelegate {

	/**
	 * This method is executed when a valid linkage is selected. It selects the
	 * corresponding requirement in its Word document.
	 * 
	 * @see SelectRequirementActionDelegate#doSelectionChanged(IAction,
	 *      ISelection).
	 */
	public void run(IAction action) {

		try { 				
			// Relies on requirementToSelect being set by the last selection change that enabled
			// this action.
			RpRequirementUtil.selectInWord(requirementToSelect);
		} catch (RpException e) {
			// Reuses the ReqPro error message key for failures here.
			ErrorUtil.openError(ResourceManager.getMessage(
				"_ERROR_SelectInReqProAction.Error.text", //$NON-NLS-1$
				requirementToSelect.getTag()), e);
		}
	}

	/**
	 * Returns true if the requirement is a doc-based requirement. 
	 * 
	 * @see SelectRequirementActionDelegate#getEnabledState(RpRequirement)
	 */
	protected boolean getEnabledState(RpRequirement requirement) {

		// Only document-based requirements can be selected in Word.
		if (requirement.isDocBased()) {
			return true;
		}
		return false;
	}		
}
