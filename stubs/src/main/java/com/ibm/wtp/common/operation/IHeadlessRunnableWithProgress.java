/*
 * Stands in for the outside J2EE tooling API (its operation framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.operation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A long-running task that needs no user interface.
 */
public interface IHeadlessRunnableWithProgress {

	void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
}
