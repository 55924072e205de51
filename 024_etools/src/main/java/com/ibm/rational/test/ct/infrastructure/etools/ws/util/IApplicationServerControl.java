package com.ibm.rational.test.ct.infrastructure.etools.ws.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Finds the available servers, as a list or by name, and starts or stops several of them at once,
 * starting them in a given launch mode.
 */
public interface IApplicationServerControl {
	
	IApplicationServer[] getServerList();
	
	/**
	 * WebServiceStubFactory calls methods on the returned server without a null check.
	 */
	IApplicationServer getServer(String serverName);
	
	void startServers(IApplicationServer[] servers,byte launchMode,IProgressMonitor monitor) throws CoreException;
	
	void stopServers(IApplicationServer[] servers,IProgressMonitor monitor) throws CoreException;
}
