package com.ibm.xtools.reqpro.core.internal;

/**
 * Supplies the console of the requirements integration, which the user interface owns.
 */
public interface IReqProIntegrationConsoleProvider {

	/**
	 * @return the console
	 */
	IReqProIntegrationConsole getConsole();
}
