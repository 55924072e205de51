package com.ibm.xtools.common.core.service;

import java.util.EventListener;

/**
 * A listener to the changes of a provider.
 */
public interface IProviderChangeListener extends EventListener {

	/**
	 * Notified when a provider has changed.
	 *
	 * @param event the event describing the change
	 */
	public void providerChanged(ProviderChangeEvent event);
}
