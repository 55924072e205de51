/*
 * Stands in for the outside server tooling's runtime type,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

/**
 * The kind of a server runtime (e.g. an application server of a given version).
 */
public interface IRuntimeType {

	/**
	 * @return the id of the runtime type
	 */
	public String getId();

	/**
	 * @return the version of the runtime type, e.g. "5.1"
	 */
	public String getVersion();
}
