/*
 * Stands in for the application server tools' application client launch helper, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.websphere.tools.model;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.j2ee.IApplicationClientModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;

/**
 * Makes the launch configuration of an application client on a server runtime and gives its class
 * path and VM arguments.
 */
public interface IApplicationClientLaunchHelper {

	/**
	 * @return a new launch configuration of the name, kept in the container (<code>null</code>: the workspace metadata)
	 */
	public ILaunchConfigurationWorkingCopy createLaunchConfiguration(IContainer container, String name) throws CoreException;

	/**
	 * Sets the defaults of an application client launch.
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration);

	/**
	 * Sets the server runtime the client runs on.
	 */
	public void setRuntime(ILaunchConfigurationWorkingCopy configuration, IRuntime runtime);

	/**
	 * Sets the enterprise application of the client.
	 */
	public void setEnterpriseApplication(ILaunchConfigurationWorkingCopy configuration, IEnterpriseApplication application);

	/**
	 * Sets the application client module to run.
	 */
	public void setApplicationClientModule(ILaunchConfigurationWorkingCopy configuration, IApplicationClientModule module);

	/**
	 * @return the VM arguments of the client
	 */
	public String getVMArguments(ILaunchConfigurationWorkingCopy configuration) throws CoreException;

	/**
	 * @return the class path (paths) of the client
	 */
	public String[] getClasspath(ILaunchConfigurationWorkingCopy configuration) throws CoreException;
}
