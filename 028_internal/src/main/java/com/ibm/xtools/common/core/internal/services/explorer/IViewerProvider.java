package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * A provider for explorer viewers.
 */
public interface IViewerProvider extends IProvider {

	/**
	 * @return the provider's id
	 */
	public String getProviderId();

	/**
	 * @return the ids of the viewers the provider provides for
	 */
	public String[] getTargetViewersIds();

	/**
	 * Initializes the provider with what its extension declares.
	 *
	 * @param providerId the provider's id
	 * @param targetViewersIds the ids of its viewers
	 * @param providerData the data declared for it
	 */
	public void initProvider(String providerId, String[] targetViewersIds, Object providerData);

	/**
	 * Frees what the provider holds for a viewer.
	 *
	 * @param viewPartInstanceId the viewer
	 */
	public void dispose(ViewPartInstanceId viewPartInstanceId);
}
