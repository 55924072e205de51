package com.ibm.rational.test.ct.execution.stubsessions;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base interface for all Stub Sessions
 */
public interface INXTStubSession {
	/**
	 * @return the Stubs that we manage with this Stub Session
	 */
	IStubHandle[] getStubs();
	
	/**
	 * Take necessary actions to install the stubs into their runtime environment
	 * (e.g. deploy stub apps server side, create a stub workspace, etc)
	 * 
	 * @param pm Progress monitor
	 * @throws CoreException 
	 */
	void setupDeploymentProjects(IProgressMonitor pm) throws CoreException;
	
	/**
	 * Take necessary actions to cleanup the stubs from their runtime environment
	 * (e.g. undeploy stub apps, delete the workspace that was used to generate Stubs, etc)
	 * @param monitor Progress monitor
	 * @throws CoreException 
	 */
	void cleanupDeploymentProjects(IProgressMonitor monitor) throws CoreException;
		
	/**
	 * Actually run the generated stubs so that they are ready to receive connections.
	 * @param pm Progress monitor
	 * @throws CoreException 
	 */
	void run(IProgressMonitor pm) throws CoreException;
	
	/**
	 * Stop the running stubs.
	 * @param pm Progress monitor
	 * @throws CoreException 
	 */
	void stop(IProgressMonitor pm) throws CoreException;
	
	/**
	 * Performs general validation of various Stub Session parameters
	 * @return a list of Strings to display
	 */
	List validateBeforeGeneration();
	
	/**	
	 * Performs general validation of various Stub Session parameters
	 * @return a list of Strings to display
	 */
	List validateBeforeExecution();

}
