/*
 * Stands in for the outside server tooling's server project,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

import java.util.List;

/**
 * A project that holds server definitions.
 */
public interface IServerProject {

	/**
	 * @return the servers (<code>IServer</code>) defined in the project
	 */
	public List getServers();
}
