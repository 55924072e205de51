/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * An operation run on the resource set of an editing domain.
 */
public abstract class ResourceSetOperation implements IRunnableWithProgress {

	private IStatus result;

	public IStatus getResult() {
		return result;
	}

	public void setResult(IStatus resultIn) {
		this.result = resultIn;
	}

	public final synchronized void run(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException {
		execute(monitor);
	}

	protected abstract void execute(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException;
}
