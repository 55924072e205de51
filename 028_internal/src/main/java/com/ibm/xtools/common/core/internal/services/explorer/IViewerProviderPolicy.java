package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.service.IProviderPolicy;

import java.util.Map;

/**
 * The policy of a viewer provider: it answers from the provider's descriptors.
 */
public interface IViewerProviderPolicy extends IProviderPolicy {

	/**
	 * Gives the policy its provider's descriptors.
	 *
	 * @param providersDescriptors the {@link IViewerProviderDescriptor}s by
	 *            viewers category
	 */
	public void init(Map providersDescriptors);
}
