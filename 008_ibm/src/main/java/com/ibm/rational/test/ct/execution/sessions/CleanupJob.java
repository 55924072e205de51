package com.ibm.rational.test.ct.execution.sessions;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Job which implements the cleanup of the execution projects of an execution session.
 */
class CleanupJob extends WorkspaceJob
{
	private final NXTExecutionSessionManager manager;
	/**
	 * The session to cleanup.
	 */
	private INXTExecutionSession _session;

	/**
	 * Standard constructor.
	 *
	 */
	CleanupJob (NXTExecutionSessionManager manager, String name, INXTExecutionSession session)
	{
		super (name);

		this.manager = manager;
		this._session = session;
	}

	/**
	 * Cleanup the session.
	 *
	 * @param monitor the progress monitor to use for reporting progress to the user.
	 */
	public IStatus runInWorkspace (IProgressMonitor monitor)
	{
		// Runs with the workspace root rule set by cleanupProjects, so no other workspace change
		// interleaves with the deletion.
		try
		{
			//delete the projects
			_session.cleanupExecutionProjects (monitor);

			//return success
			return new Status (IStatus.OK,
				NXTExecutionCore.getDefault ().getBundle ().getSymbolicName (),
				IStatus.OK,
				NXTExecutionCore.getString (
				"NXTExecutionSessionManager.cleanupSuccessful"),
				null);
		}
		catch (CoreException e)
		{
			// A CoreException is returned as an ERROR status instead of thrown, so the job
			// framework reports it and the waiting caller still returns.
			return new Status (IStatus.ERROR,
				NXTExecutionCore.getDefault ().getBundle ().getSymbolicName (),
				IStatus.OK,
				NXTExecutionCore.getString (
				"NXTExecutionSessionManager.cleanupFailed"),
				e);
		}
	}
}
