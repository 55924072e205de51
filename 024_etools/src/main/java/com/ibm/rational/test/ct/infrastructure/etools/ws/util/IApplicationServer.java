/*
 * Describes an application server that stubs deploy to. It gives the server's identity and runtime
 * details, its lifecycle (start, stop, publish, status), adding and removing project deployments,
 * and type queries for Tomcat and WebSphere versions. WebServiceStubFactory picks a stub
 * implementation from the type queries. The stubs call addDeployable and removeDeployable around
 * server start and stop.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.util;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.IProjectModule;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This interface define all function for a server
 * 
 */
public interface IApplicationServer {

	String getName();

	String getRuntimeId();

	String getJREName();

	void start(final byte launchMode, IProgressMonitor monitor)
			throws CoreException;

	void stop() throws CoreException;

	void loadDelegate();

	void publish(IProgressMonitor monitor);

	int getStatus();

	IProjectModule[] getDeployedProjectModule() throws CoreException;

	/**
	 * The WebSphere stubs pass their generated EAR project here. removeDeployable is the
	 * counterpart they call to take it off again.
	 */
	void addDeployable(final IProject project, final IProgressMonitor monitor)
			throws CoreException;

	void removeDeployable(final IProject project, final IProgressMonitor monitor)
			throws CoreException;

	boolean canDeployWebProjects();

	boolean needConfiguration();

	boolean isConfigured();

	boolean isATomcat();

	boolean isAWas();

	boolean isAWas5x();
	
	boolean isAWas50();

	boolean isAWas51();

	boolean isAWas60();

	int getWebVersion();

	int getEarVersion();

	String getMainPort();

	String getHostname();
	
	IServer getIServer();

}
