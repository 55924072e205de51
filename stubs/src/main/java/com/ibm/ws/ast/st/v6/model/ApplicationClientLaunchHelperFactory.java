/*
 * Stands in for the application server tools' application client launch helper of version 6,
 * which no registry serves: written from its callers.
 */
package com.ibm.ws.ast.st.v6.model;

import com.ibm.etools.websphere.tools.model.IApplicationClientLaunchHelper;

/**
 * Gives the helper that launches application clients on a server runtime of version 6.
 */
public class ApplicationClientLaunchHelperFactory {

	private ApplicationClientLaunchHelperFactory() {
	}

	/**
	 * @return the helper
	 */
	public static IApplicationClientLaunchHelper getApplicationClientLaunchHelper() {
		return com.ibm.etools.websphere.tools.v5.model.ApplicationClientLaunchHelperFactory.getApplicationClientLaunchHelper();
	}
}
