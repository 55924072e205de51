/*
 * Stands in for the application server tools' server, which no registry serves: written from its callers.
 */
package com.ibm.etools.websphere.tools.model;

import com.ibm.wtp.server.core.model.IServerDelegate;

/**
 * The type-specific part of an application server.
 */
public interface IWebSphereServer2 extends IServerDelegate {

	/**
	 * @return the operating system's id of the running server process, or <code>null</code>
	 */
	public String getProcessId();
}
