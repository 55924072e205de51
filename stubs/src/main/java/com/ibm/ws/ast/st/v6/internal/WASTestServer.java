/*
 * Stands in for the application server tools' version 6 test server, which no registry serves: written from its callers.
 */
package com.ibm.ws.ast.st.v6.internal;

import com.ibm.etools.websphere.tools.model.IWebSphereServer2;

/**
 * A local application server of version 6 installed at a folder.
 */
public class WASTestServer implements IWebSphereServer2 {

	private final String installPath;

	private Integer orbBootstrapPort = Integer.valueOf(2809);

	private String processId;

	/**
	 * @param installPath the install folder of the server
	 */
	public WASTestServer(String installPath) {
		this.installPath = installPath;
	}

	/**
	 * @return the install folder of the server
	 */
	public String getWebSphereInstallPath() {
		return installPath;
	}

	/**
	 * @return the ORB bootstrap port
	 */
	public Integer getOrbBootstrapPort() {
		return orbBootstrapPort;
	}

	/**
	 * Sets the ORB bootstrap port.
	 */
	public void setOrbBootstrapPort(Integer orbBootstrapPort) {
		this.orbBootstrapPort = orbBootstrapPort;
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
