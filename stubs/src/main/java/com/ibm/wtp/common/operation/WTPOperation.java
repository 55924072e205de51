/*
 * Stands in for the outside J2EE tooling API (its operation framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.operation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An operation on the workspace, driven by a {@link WTPOperationDataModel}: running it checks the model,
 * then executes the operation in one workspace change.
 */
public abstract class WTPOperation implements IHeadlessRunnableWithProgress {

	protected WTPOperationDataModel operationDataModel;

	private IStatus status = Status.OK_STATUS;

	public WTPOperation() {
	}

	public WTPOperation(WTPOperationDataModel operationDataModel) {
		this.operationDataModel = operationDataModel;
	}

	public WTPOperationDataModel getOperationDataModel() {
		return operationDataModel;
	}

	public void setOperationDataModel(WTPOperationDataModel operationDataModel) {
		this.operationDataModel = operationDataModel;
	}

	/** Sets up what the operation needs before it executes; nothing here. */
	/** The workspace the operation works in. */
	protected org.eclipse.core.resources.IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	protected void initialize() {
	}

	/** Does the work. */
	protected abstract void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException;

	/**
	 * Checks the model (a failed check is thrown as an InvocationTargetException with a CoreException),
	 * then executes.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		status = Status.OK_STATUS;
		if (operationDataModel != null) {
			status = operationDataModel.validateDataModel();
			if (!status.isOK())
				throw new InvocationTargetException(new CoreException(status));
		}
		initialize();
		final Exception[] failure = new Exception[1];
		try {
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor progress) throws CoreException {
					try {
						execute(progress);
					} catch (InvocationTargetException e) {
						failure[0] = e;
					} catch (InterruptedException e) {
						failure[0] = e;
					}
				}
			}, monitor);
		} catch (CoreException e) {
			status = e.getStatus();
			throw new InvocationTargetException(e);
		}
		if (failure[0] instanceof InterruptedException)
			throw (InterruptedException) failure[0];
		if (failure[0] != null) {
			Throwable cause = ((InvocationTargetException) failure[0]).getTargetException();
			status = new Status(IStatus.ERROR, "com.ibm.wtp.common", String.valueOf(cause.getMessage()), cause); //$NON-NLS-1$
			throw (InvocationTargetException) failure[0];
		}
	}

	/** The outcome of the last run: OK, or the failed check or error that ended it. */
	public IStatus getStatus() {
		return status;
	}
}
