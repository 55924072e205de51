package com.ibm.xtools.emf.msl;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * An operation on a resource set.
 * 
 * @noextend This class is not intended to be subclassed by clients.
 */
public abstract class ResourceSetOperation
		implements IRunnableWithProgress {

	/**
	 * Stays null until setResult() is called; running the operation does not set it by itself.
	 */
	private IStatus result = null;

	/**
	 * Returns the result of this operation.
	 * 
	 * @return the operation result
	 */
	public IStatus getResult() {
		return result;
	}

	/**
	 * Sets the result of this operation.
	 * 
	 * @param resultIn the operation result
	 */
	public void setResult(IStatus resultIn) {
		this.result = resultIn;
	}

	/**
	 * Synchronized on the operation instance, so one instance never executes on two threads at
	 * once; final so subclasses supply execute() instead.
	 */
	public final synchronized void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		execute(monitor);
	}

	/**
	 * Performs the actual operation work.
	 * 
	 * @param monitor a progress monitor
	 * @throws InvocationTargetException in case of an exception that may translate into a unsuccessful result
	 * @throws InterruptedException in case of a cancellation of the operation
	 */
	protected abstract void execute(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException;
}
