/*
 * Stands in for the outside server tooling's server type,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

/**
 * The kind of a server (e.g. a local test environment of an application server).
 */
public interface IServerType {

	/**
	 * @return the id of the server type
	 */
	public String getId();
}
