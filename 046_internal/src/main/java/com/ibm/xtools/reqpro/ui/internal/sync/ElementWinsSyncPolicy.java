package com.ibm.xtools.reqpro.ui.internal.sync;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Synchronizes the requirement using the element's information.
 */
public class ElementWinsSyncPolicy
	extends BaseSyncPolicy {

	/*
	 * @see com.ibm.xtools.reqpro.ui.internal.sync.ISynchronizationPolicy#synchronize(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement,
	 *      com.ibm.xtools.linkage.core.internal.service.ILinkable)
	 */
	public void synchronize( RpRequirement req, ILinkable link ) {
		// update the requirement's name
		if( !link.isNameInSyncWith( req.getName() ) ) {
			// Only the requirement is written here; the element is taken as the source and is
			// never changed.
			updateRequirementName( req, link.getName() );
		}

		// update the requirement's text
		if( !link.isDescriptionInSyncWith( req.getText() ) ) {
			updateRequirementText( req, link.getDescription() );
		}
	}
}
