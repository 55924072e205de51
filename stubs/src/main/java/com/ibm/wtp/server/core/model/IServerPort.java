/*
 * Stands in for the outside server tooling's server port,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core.model;

/**
 * A port a server listens on.
 */
public interface IServerPort {

	/**
	 * @return the name of the port
	 */
	public String getName();

	/**
	 * @return the port number
	 */
	public int getPort();

	/**
	 * @return the protocol, e.g. "http"
	 */
	public String getProtocol();
}
