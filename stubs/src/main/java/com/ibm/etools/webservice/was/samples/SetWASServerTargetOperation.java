/*
 * Stands in for the application server tools' operation that targets the sample projects at a
 * server runtime, which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.was.samples;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.websphere.runtime.core.IWASRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

/**
 * Makes the EAR projects of a sample target the first application server runtime defined on this
 * machine; with none defined it fails, saying that no server runtime is installed.
 */
public class SetWASServerTargetOperation extends WTPOperation {

	private String[] earProjects = new String[0];

	private String j2eeLevel;

	/**
	 * Sets the names of the EAR projects to target.
	 */
	public void setEARProjects(String[] earProjects) {
		this.earProjects = earProjects;
	}

	/**
	 * Sets the J2EE level the runtime must support, e.g. "1.4".
	 */
	public void setJ2EELevel(String j2eeLevel) {
		this.j2eeLevel = j2eeLevel;
	}

	/**
	 * @return the J2EE level the runtime must support
	 */
	public String getJ2EELevel() {
		return j2eeLevel;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IRuntime runtime = null;
		List runtimes = ServerCore.getResourceManager().getRuntimes();
		for (int i = 0; i < runtimes.size() && runtime == null; i++) {
			IRuntime candidate = (IRuntime) runtimes.get(i);
			if (candidate.getDelegate() instanceof IWASRuntime)
				runtime = candidate;
		}
		if (runtime == null)
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.samples", "No application server runtime is installed: the projects keep no server target.")); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < earProjects.length; i++) {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(earProjects[i]);
			if (project.isAccessible())
				ServerCore.getProjectProperties(project).setRuntimeTarget(runtime, monitor);
		}
	}
}
