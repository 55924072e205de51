/*
 * Stands in for the outside server tooling's resource manager,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

import java.util.List;

/**
 * Keeps the servers and runtimes defined on this machine.
 */
public interface IResourceManager {

	/**
	 * @return the servers (<code>IServer</code>) defined
	 */
	public List getServers();

	/**
	 * @return the runtimes (<code>IRuntime</code>) defined
	 */
	public List getRuntimes();
}
