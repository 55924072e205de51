/*
 * Stands in for the outside J2EE tooling's deployment code generation,
 * which no registry serves: written from its callers. Deployment code is made by the
 * application server's tools, which are not installed: the operation reports so.
 */
package com.ibm.wtp.j2ee.deploy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Generates the deployment code (stubs, ties) of J2EE projects for a server.
 */
public class J2EEDeployOperation {

	private final IProject[] projects;

	/**
	 * @param projects the J2EE projects
	 */
	public J2EEDeployOperation(IProject[] projects) {
		this.projects = projects;
	}

	/**
	 * Generates the deployment code; fails, as no server's deployment tool is installed.
	 */
	public void doRun(IProgressMonitor monitor) throws CoreException {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < projects.length; i++)
			names.append(i == 0 ? "" : ", ").append(projects[i].getName()); //$NON-NLS-1$ //$NON-NLS-2$
		throw new CoreException(new Status(IStatus.ERROR, "com.ibm.wtp.j2ee", "No server is installed: no deployment code for " + names)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
