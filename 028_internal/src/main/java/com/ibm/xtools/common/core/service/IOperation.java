package com.ibm.xtools.common.core.service;

/**
 * An operation that a service runs on the providers that provide it.
 */
public interface IOperation {

	/**
	 * Runs this operation on a provider that provides it.
	 *
	 * @param provider the provider to run the operation on
	 * @return the provider's result
	 */
	public Object execute(IProvider provider);
}
