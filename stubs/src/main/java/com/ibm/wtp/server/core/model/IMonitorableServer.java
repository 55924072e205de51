/*
 * Stands in for the outside server tooling's monitorable server,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core.model;

import java.util.List;

/**
 * A server whose ports can be listed.
 */
public interface IMonitorableServer extends IServerDelegate {

	/**
	 * @return the ports (<code>IServerPort</code>) of the server
	 */
	public List getServerPorts();
}
