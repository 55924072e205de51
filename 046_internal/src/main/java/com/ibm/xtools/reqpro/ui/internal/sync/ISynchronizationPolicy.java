package com.ibm.xtools.reqpro.ui.internal.sync;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Interface for policy objects used by the <code>SynchronizationService</code>
 * to decide how a requirement and its linked element are synchronized.
 */
public interface ISynchronizationPolicy {
	/**
	 * Tells the policy to synchronize the specified element to the specified
	 * requirement.
	 * 
	 * @param req requirement being synchronized
	 * @param elem element being synchronized
	 */
	void synchronize( RpRequirement req, ILinkable elem );
}
