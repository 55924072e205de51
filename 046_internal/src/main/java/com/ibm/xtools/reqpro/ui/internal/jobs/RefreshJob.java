package com.ibm.xtools.reqpro.ui.internal.jobs;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpTypeLibNotRegisteredException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job used to refresh any named element in a background thread.
 * 
 */
public class RefreshJob extends Job {

	private RpNamedElement element;

	private RpProject project;

	/**
	 * Creates a RefreshJob in order to refresh any named element in the
	 * background.
	 * @param element -
	 *            element to be refreshed
	 */
	public RefreshJob(RpNamedElement element) {
		super(ResourceManager.getI18NString("RefreshAction.Progress.Message.text")); //$NON-NLS-1$
		this.element = element;
		// The owning project is resolved once at construction, so belongsTo and the error message
		// use the project the element had when the job was created.
		this.project = NamedElementUtil.getProject(this.element);
	}

	protected IStatus run(IProgressMonitor monitor) {
		try {
			// Failures surface as RpException and are turned into an ERROR status rather than
			// being thrown out of the job.
			NamedElementUtil.refresh(element, monitor);
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
		} catch (RpTypeLibNotRegisteredException ex) {
			return new Status(IStatus.ERROR, ReqProIntegrationUiPlugin
					.getPluginId(), 0, ResourceManager
					.getI18NString("_ERROR_TypeLibNotRegistered.text"), ex); //$NON-NLS-1$
		} catch (RpException ex) {

			Status refresh[] = { new Status(IStatus.ERROR,
					ReqProIntegrationUiPlugin.getPluginId(), ex.getCode(), ex
							.getLocalizedMessage(), ex) };
			// The message names the project, not the refreshed element, so project must be
			// non-null for this path.
			return new MultiStatus(ReqProIntegrationUiPlugin.getPluginId(), 0,
					refresh, ResourceManager.getMessage("_ERROR_RefreshAction.Error.text", project.getName()), ex); //$NON-NLS-1$
		} finally {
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
			// A filter matches any RefreshJob of the same project, not just the same element, so
			// refreshing one element marks the whole project busy.
			if (filter.getJobClass() == this.getClass()
					&& filter.getContext() instanceof RpNamedElement) {

				RpNamedElement namedElement = (RpNamedElement) filter
						.getContext();
				try {
					// Identity comparison: two distinct objects standing for the same project do
					// not match.
					if (NamedElementUtil.getProject(namedElement) == project) {
						return true;
					}
				} catch (Exception ex) {
					// the project of the named element could not be
					// determined; treat it as belonging to this job
					return true;
				}
			}
		}
		return false;
	}

}
