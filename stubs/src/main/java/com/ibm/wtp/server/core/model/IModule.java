/*
 * Stands in for the outside server tooling's module,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core.model;

/**
 * A unit (e.g. an enterprise application) that can be published on a server.
 */
public interface IModule {

	/**
	 * @return the id of the module
	 */
	public String getId();

	/**
	 * @return the name of the module
	 */
	public String getName();
}
