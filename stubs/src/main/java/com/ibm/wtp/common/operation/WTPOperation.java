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

/**
 * An operation on the workspace, driven by a {@link WTPOperationDataModel}: running it checks the model,
 * then executes the operation in one workspace change.
 */
public abstract class WTPOperation implements IHeadlessRunnableWithProgress {

	protected WTPOperationDataModel operationDataModel;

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
		if (operationDataModel != null) {
			IStatus status = operationDataModel.validateDataModel();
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
			throw new InvocationTargetException(e);
		}
		if (failure[0] instanceof InterruptedException)
			throw (InterruptedException) failure[0];
		if (failure[0] != null)
			throw (InvocationTargetException) failure[0];
	}
}
