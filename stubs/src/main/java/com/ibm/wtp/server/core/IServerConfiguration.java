/*
 * Stands in for the outside server tooling's server configuration,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

/**
 * The configuration files of a server.
 */
public interface IServerConfiguration {

	/**
	 * @return the id of the configuration
	 */
	public String getId();

	/**
	 * @return the configuration's type-specific part
	 */
	public IServerConfigurationDelegate getDelegate();
}
