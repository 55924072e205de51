/*
 * Stands in for the outside J2EE tooling API (its common UI plug-in), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.ui;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

import com.ibm.wtp.common.operation.IHeadlessRunnableWithProgress;

/**
 * Runs the framework's headless operations in the user interface's progress dialogs.
 */
public class WTPUIPlugin {

	/** A runnable for a progress dialog that runs the operation. */
	public static IRunnableWithProgress getRunnableWithProgress(final IHeadlessRunnableWithProgress operation) {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				operation.run(monitor);
			}
		};
	}
}
