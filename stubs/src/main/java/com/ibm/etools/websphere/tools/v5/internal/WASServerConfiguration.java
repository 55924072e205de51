/*
 * Stands in for the application server tools' version 5 server configuration, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.websphere.tools.v5.internal;

import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

/**
 * The configuration of a version 5 server: its ORB bootstrap port.
 */
public class WASServerConfiguration implements IServerConfigurationDelegate {

	private Integer orbBootstrapPort = Integer.valueOf(2809);

	/**
	 * @return the ORB bootstrap port
	 */
	public Integer getOrbBootstrapPort() {
		return orbBootstrapPort;
	}

	/**
	 * Sets the ORB bootstrap port.
	 */
	public void setOrbBootstrapPort(Integer orbBootstrapPort) {
		this.orbBootstrapPort = orbBootstrapPort;
	}
}
