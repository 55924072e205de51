/*
 * Wraps a viewer provider and an integer change code in an event; the provider is passed to the
 * superclass as the source and also kept here so listeners can read its id and the change type.
 */
package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.service.ProviderChangeEvent;

/**
 * Describes the modifications of a provider registered in a viewer service.
 */
public class ViewerProviderChangeEvent extends ProviderChangeEvent {

	/**
	 * Change codes; the constructor stores any int it is given without checking it against these
	 * values.
	 */
	public static final int PROVIDER_ADDED = 1;
	public static final int PROVIDER_REMOVED = 2;
	
	private int changeType;
	
	IViewerProvider viewerProvider;
	
	public ViewerProviderChangeEvent(IViewerProvider viewerProvider, int changeType) {
		super(viewerProvider);
		setViewerProvider(viewerProvider);
		setChangeType(changeType);
	}

	/**
	 * Delegates to the stored provider, so a null provider makes this call fail.
	 */
	public String getProviderId() {
		return getViewerProvider().getProviderId();
	}

	public int getChangeType() {
		return changeType;
	}

	private void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public IViewerProvider getViewerProvider() {
		return viewerProvider;
	}

	private void setViewerProvider(IViewerProvider viewerProvider) {
		this.viewerProvider = viewerProvider;
	}

}
