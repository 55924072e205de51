package com.ibm.xtools.reqpro.ui.internal.jobs;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpTypeLibNotRegisteredException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job used to open ReqPro projects in background manner.
 * 
 */
public class OpenProjectJob extends Job {

	private String projectID;
	private RpProject project;

	/**
	 * Creates a background job for opening ReqPro projects
	 * @param projectID -
	 *            unique id of project to be opened
	 */
	public OpenProjectJob(String projectID) {
		super(ResourceManager.getI18NString("OpenProjectAction.Progress.Message.text")); //$NON-NLS-1$
		this.projectID = projectID;
	}

	/**
	 * @return project -
	 *         opened project or null if was not able to open project
	 */
	public RpProject getProject() {
		return project;
	}
	
	/**
	 * @return the project ID associated with this job
	 */
	public String getProjectId() {
		return projectID;
	}

	protected IStatus run(IProgressMonitor monitor) {

		try {
			// Runs on the job's worker thread, so project stays null until this call returns and
			// getProject() reads null before then or on failure.
			project = RpApplicationUtil.openProjectByID(projectID, monitor);
			// A cancel during the open still leaves project assigned; the job only reports CANCEL
			// instead of OK.
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
		} catch (RpTypeLibNotRegisteredException ex) {
			return new Status(IStatus.ERROR, ReqProIntegrationUiPlugin
					.getPluginId(), 0, ResourceManager
					.getI18NString("_ERROR_TypeLibNotRegistered.text"), ex); //$NON-NLS-1$
		} catch (RpException ex) {

			// The detailed error with the exception's own code is wrapped as a child, so the
			// MultiStatus shows a general open-failure message on top.
			Status open[] = { new Status(IStatus.ERROR,
					ReqProIntegrationUiPlugin.getPluginId(), ex.getCode(), ex
							.getLocalizedMessage(), ex) };
			return new MultiStatus(ReqProIntegrationUiPlugin.getPluginId(), 0,
					open, ResourceManager
							.getI18NString("_ERROR_OpenProjectError.text"), ex); //$NON-NLS-1$
		} finally {
			// Runs on every exit path, including the early error and cancel returns, so the
			// monitor is always marked done.
			monitor.done();
		}
		return Status.OK_STATUS;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
	 */
	public boolean belongsTo(Object family) {
		if (family instanceof ReqProJobFilter) {
			ReqProJobFilter filter = (ReqProJobFilter) family;
			// Only an OpenProjectJob filter whose context is a ProjectProxy with a GUID equal to
			// this job's project ID matches.
			if (filter.getJobClass() == this.getClass()
					&& filter.getContext() instanceof ProjectProxy) {
				ProjectProxy project = (ProjectProxy) filter.getContext();
				// Project ID and proxy GUID are treated as the same key; a null GUID would throw
				// here.
				if (project.getGuid().equals(projectID)) {
					return true;
				}
			}
		}
		return false;
	}

}
