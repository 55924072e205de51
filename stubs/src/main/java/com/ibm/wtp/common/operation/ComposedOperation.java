/*
 * Stands in for the outside J2EE tooling API (an operation made of operations), which no
 * registry serves: written from its callers.
 */
package com.ibm.wtp.common.operation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Runs its operations one after the other; its status gathers theirs.
 */
public class ComposedOperation extends WTPOperation {

	private final List runnables = new ArrayList();

	public ComposedOperation() {
	}

	/** Adds an operation to run after those added before. */
	public void addRunnable(WTPOperation operation) {
		runnables.add(operation);
	}

	/** The operations ({@link WTPOperation}), in order. */
	public List getRunnables() {
		return runnables;
	}

	protected void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		for (int i = 0; i < runnables.size(); i++)
			((WTPOperation) runnables.get(i)).run(monitor);
	}

	/** The worst status of the operations' last runs. */
	public IStatus getStatus() {
		MultiStatus all = new MultiStatus("com.ibm.wtp.common", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < runnables.size(); i++) {
			IStatus status = ((WTPOperation) runnables.get(i)).getStatus();
			if (!status.isOK())
				all.add(status);
		}
		return all.isOK() ? super.getStatus() : all;
	}
}
