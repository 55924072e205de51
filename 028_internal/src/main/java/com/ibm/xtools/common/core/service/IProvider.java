package com.ibm.xtools.common.core.service;

/**
 * A provider of operations to a service. It tells whether it provides an
 * operation and announces its changes to its listeners.
 */
public interface IProvider {

	/**
	 * Tells whether this provider provides the operation.
	 *
	 * @param operation the operation in question
	 * @return <code>true</code> if this provider provides the operation
	 */
	public boolean provides(IOperation operation);

	/**
	 * Adds a listener to this provider's changes.
	 *
	 * @param listener the listener to add
	 */
	public void addProviderChangeListener(IProviderChangeListener listener);

	/**
	 * Removes a listener from this provider's changes.
	 *
	 * @param listener the listener to remove
	 */
	public void removeProviderChangeListener(IProviderChangeListener listener);
}
