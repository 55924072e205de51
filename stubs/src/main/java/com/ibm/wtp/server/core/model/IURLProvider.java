/*
 * Stands in for the outside server tooling's URL provider,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core.model;

import java.net.URL;

/**
 * A server that gives the URL a module is published under.
 */
public interface IURLProvider extends IServerDelegate {

	/**
	 * @return the root URL of the module on the server
	 */
	public URL getModuleRootURL(IModule module);
}
