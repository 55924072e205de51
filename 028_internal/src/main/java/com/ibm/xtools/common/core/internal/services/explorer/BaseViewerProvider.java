/*
 * Base for viewer providers: initProvider stores the provider id, target viewer ids and opaque
 * provider data in one call, and the getters return them as stored. All three are null until
 * initProvider runs. Subclasses decide provides and how to dispose per view part.
 */
package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;

/**
 * abstract base implementation of a viewer provider
 * 
 */
public abstract class BaseViewerProvider
		extends AbstractProvider
		implements IViewerProvider
{		
	private String providerId;
	private String[] targetViewersIds;
	/**
	 * Its type is up to the subclass; BaseViewerElementAttributeProvider reads it as a Collection
	 * of category descriptors.
	 */
	private Object providerData;

	public BaseViewerProvider()
	{
	}


	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerProvider#getProviderId()
	 */
	public String getProviderId()
	{
		return providerId;
	}

	/**
	 * @return Returns the targetViewersIds.
	 */
	public String[] getTargetViewersIds()
	{
		return targetViewersIds;
	}

	protected Object getProviderData()
	{
		return providerData;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerProvider#initProvider(java.lang.String, java.lang.String[], java.lang.Object)
	 */
	public void initProvider(String aProviderId, String[] aTargetViewersIds,
			Object aProviderData)
	{
		this.providerId = aProviderId;
		// The array is kept as given, so getTargetViewersIds returns the caller's same array.
		this.targetViewersIds = aTargetViewersIds;
		this.providerData = aProviderData;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerProvider#dispose(ViewPartInstanceId)
	 */
    public abstract void dispose(ViewPartInstanceId viewPartInstanceId);

	/*
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(IOperation)
	 */
    public abstract boolean provides(IOperation operation);
}
