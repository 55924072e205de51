package com.ibm.xtools.reqpro.ui.internal.jobs;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.jobs.Job;

/**
 * A convenience class to identify a particular job.
 */
public class ReqProJobFilter {

	private Class jobClass;

	private Object context;

	/**
	 * 
	 * @param jobClass -
	 *            class of job job to be found
	 * @param context -
	 *            context of job to be found
	 */
	private ReqProJobFilter(Class jobClass, Object context) {
		this.jobClass = jobClass;
		this.context = context;
	}

	/**
	 * @return context of job
	 */
	public Object getContext() {
		return context;
	}

	/**
	 * @return class of job
	 */
	public Class getJobClass() {
		return jobClass;
	}

	/**
	 * @param jobClass -
	 *            class of job to look for
	 * @param context -
	 *            context of job to look for
	 * @return true if job is in progress
	 */
	public static boolean jobActive(Class jobClass, Object context) {
		Job[] jobs = findJobs(jobClass, context);
		if (jobs.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Find all jobs of type matching the keys.
	 */
	public static Job[] findJobs(Class jobClass, Object context) {
		ReqProJobFilter filter = new ReqProJobFilter(jobClass, context);
		// The job manager calls belongsTo on every job with this filter; matching rules live in each
		// job class, not here.
		return Job.getJobManager().find(filter);
	}

	/**
	 * Checks if any of the given elements(reqpro project proxy or reqpro
	 * project objects) is under refresh
	 * @param refreshes -
	 *            a list of elements on which a refresh can be performed
	 * @return - whether one of the dataModelElements is currently in the middle
	 *         of a refresh
	 */
	public static boolean isRefreshInProgress(List refreshes) {
		Object context;
		for (Iterator i = refreshes.iterator(); i.hasNext();) {
			context = i.next();
			RpNamedElement namedElement = null;
			// Elements whose type fits neither branch, and proxies not yet open, are skipped
			// because they have no named element to match.
			if (context instanceof RpNamedElement) {
				namedElement = (RpNamedElement) context;
			} else if (context instanceof ProjectProxy) {
				ProjectProxy proxy = (ProjectProxy) context;
				if (proxy.isOpen()) {
					namedElement = proxy.getProject();
				}
			}

			if (namedElement != null) {
				// RefreshJob matches on the element's project, so any element of a project being
				// refreshed counts.
				if (jobActive(RefreshJob.class, namedElement)) {
					return true;
				}

				// OpenProjectJob only matches a ProjectProxy context, so an RpNamedElement passed
				// here never matches it.
				if (jobActive(OpenProjectJob.class, namedElement)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks if any of the given elements(reqpro project proxy objects) is
	 * currently in the process of being opened.
	 * @param opens -
	 *            a list of elements on which a refresh can be performed
	 * @return - true if one of the dataModelElements is currently in the middle
	 *         of an Open operation
	 */
	public static boolean isOpenInProgress(List opens) {
		Object context;
		for (Iterator i = opens.iterator(); i.hasNext();) {
			context = i.next();

			if (context instanceof ProjectProxy) {
				// The proxy is passed as is because OpenProjectJob compares its GUID with the
				// job's project ID.
				if (jobActive(OpenProjectJob.class, context)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks if any of the given elements is currently in the process of
	 * being opened or refreshed.
	 * @param both -
	 *            a list of elements on which a refresh can be performed
	 * @return - true if one of the dataModelElements is currently in the middle
	 *         of an Open or Refresh operation
	 */
	public static boolean isRefreshOrOpenInProgress(List both) {
		// Opens are checked first because isRefreshInProgress skips proxies that are not yet open
		// and so cannot see their opens.
		if (isOpenInProgress(both)) {
			return true;
		}

		if (isRefreshInProgress(both)) {
			return true;
		}

		return false;
	}

}
