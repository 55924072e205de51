/*
 * Stands in for the application server tools' version 5 test server, which no registry serves: written from its callers.
 */
package com.ibm.etools.websphere.tools.v5.internal;

import org.eclipse.core.runtime.IPath;

import com.ibm.etools.websphere.tools.model.IWebSphereServer2;

/**
 * A local application server of version 5 installed at a folder.
 */
public class WASTestServer implements IWebSphereServer2 {

	private final IPath runtimeLocation;

	private String processId;

	/**
	 * @param runtimeLocation the install folder of the server
	 */
	public WASTestServer(IPath runtimeLocation) {
		this.runtimeLocation = runtimeLocation;
	}

	/**
	 * @return the install folder of the server
	 */
	public IPath getRuntimeLocation() {
		return runtimeLocation;
	}

	public String getProcessId() {
		return processId;
	}

	/**
	 * Keeps the id of the running server process (<code>null</code> when stopped).
	 */
	public void setProcessId(String processId) {
		this.processId = processId;
	}
}
