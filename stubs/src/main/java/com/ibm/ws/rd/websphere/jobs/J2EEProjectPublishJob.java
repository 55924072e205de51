/*
 * Stands in for the application server tools' job that publishes an enterprise application project on a server,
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
 * The job that publishes an enterprise application project on a server.
 */
public class J2EEProjectPublishJob extends Job {

	private final IProject project;

	/**
	 * @param project the enterprise application project
	 */
	public J2EEProjectPublishJob(IProject project) {
		super("J2EEProjectPublishJob " + project.getName()); //$NON-NLS-1$
		this.project = project;
	}

	protected IStatus run(IProgressMonitor monitor) {
		return new Status(IStatus.ERROR, "com.ibm.ws.rd.websphere", "No server is installed: " + project.getName() + " is not published."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
