package com.ibm.xtools.common.core.service;

import java.util.EventObject;

/**
 * The event sent to provider change listeners; its source is the provider
 * that changed.
 */
public class ProviderChangeEvent extends EventObject {

	/**
	 * EventObject is serializable, so this class declares its own serial version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates an event for a provider that changed.
	 *
	 * @param source the provider that changed
	 */
	public ProviderChangeEvent(IProvider source) {
		super(source);
	}
}
