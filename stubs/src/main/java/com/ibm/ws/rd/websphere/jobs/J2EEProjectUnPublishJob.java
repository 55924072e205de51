/*
 * Stands in for the application server tools' job that removes an enterprise application project on a server,
 * which no registry serves: written from its callers. No server is installed with this program,
 * so the job ends with an error saying so.
 */
package com.ibm.ws.rd.websphere.jobs;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * The job that removes an enterprise application project on a server.
 */
public class J2EEProjectUnPublishJob extends Job {

	private final IProject project;

	/**
	 * @param project the enterprise application project
	 */
	public J2EEProjectUnPublishJob(IProject project) {
		super("J2EEProjectUnPublishJob " + project.getName()); //$NON-NLS-1$
		this.project = project;
	}

	protected IStatus run(IProgressMonitor monitor) {
		return new Status(IStatus.ERROR, "com.ibm.ws.rd.websphere", "No server is installed: " + project.getName() + " is not removed from a server."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
