package com.ibm.xtools.reqpro.ui.internal.sync;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Defines the behavior for the RequirementWins synchronization
 * policy in which the requirement's name or text values will override
 * those of the target element.
 */
public class RequirementWinsSyncPolicy extends BaseSyncPolicy {

	/**
	 * @see com.ibm.xtools.reqpro.ui.internal.sync.ISynchronizationPolicy
	 */
    public void synchronize(RpRequirement requirement, ILinkable linkage) {
        // Name and text are checked and updated independently, so a name-only difference leaves
        // the element's description untouched.
        if (!linkage.isNameInSyncWith(requirement.getName())) {
            updateElementName(linkage, requirement, requirement.getName());
        }
        // The requirement's text is pushed into the element's description.
        if (!linkage.isDescriptionInSyncWith(requirement.getText())) {
            updateElementText(linkage, requirement.getText());
        }
    }
}
