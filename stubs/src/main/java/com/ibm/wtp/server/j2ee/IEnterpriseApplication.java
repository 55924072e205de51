/*
 * Stands in for the outside server tooling's enterprise application module,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.j2ee;

import com.ibm.wtp.server.core.model.IProjectModule;

/**
 * An enterprise application (EAR) module.
 */
public interface IEnterpriseApplication extends IProjectModule {

	/**
	 * @return the J2EE version of the application, e.g. "1.3"
	 */
	public String getJ2EESpecificationVersion();
}
