package com.ibm.xtools.common.core.service;

/**
 * A policy declared beside a provider that tells whether the provider
 * provides an operation without loading the provider itself.
 */
public interface IProviderPolicy {

	/**
	 * Tells whether the provider this policy stands for provides the operation.
	 *
	 * @param operation the operation in question
	 * @return <code>true</code> if the provider provides the operation
	 */
	public boolean provides(IOperation operation);
}
