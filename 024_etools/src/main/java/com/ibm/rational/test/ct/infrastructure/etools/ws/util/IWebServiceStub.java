/*
 * Defines a stub deployed on a server to run the proxy. Callers get its deployable project, web
 * project, server and bean types, and call lifecycle hooks around server start and stop, then
 * cleanUp.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;

/**
 * Define the stub on the server side to execute the proxy
 *  
 *
 */
public interface IWebServiceStub {

	public IProject getDeployable();
	
	public IProject getWebProject();
	
	public IType getBeanIType(String beanName);
	
	public IApplicationServer getApplicationServer();
	
	/**
	 * The four hooks bracket server start and stop; each WebSphere implementation does its work in
	 * one hook of each pair and leaves the other empty.
	 */
	public void deployBeforeStart(IProgressMonitor monitor) throws CoreException;
	
	public void deployAfterStart(IProgressMonitor monitor) throws CoreException;
	
	public void undeployBeforeStop(IProgressMonitor monitor) throws CoreException;

	public void undeployAfterStop(IProgressMonitor monitor) throws CoreException;
	
	public void cleanUp(IProgressMonitor monitor) throws CoreException;
}
