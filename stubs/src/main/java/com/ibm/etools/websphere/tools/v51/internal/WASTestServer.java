/*
 * Stands in for the application server tools' version 5.1 test server, which no registry serves: written from its callers.
 */
package com.ibm.etools.websphere.tools.v51.internal;

import org.eclipse.core.runtime.IPath;

/**
 * A local application server of version 5.1 installed at a folder.
 */
public class WASTestServer extends com.ibm.etools.websphere.tools.v5.internal.WASTestServer {

	/**
	 * @param runtimeLocation the install folder of the server
	 */
	public WASTestServer(IPath runtimeLocation) {
		super(runtimeLocation);
	}
}
