/*
 * Receives progress as an IProgressMonitor and also gets a callback for each generated report and
 * each error, each tied to its client.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public interface IExecutionListener extends EObject, IProgressMonitor {
	void reportGenerated(ICommandLineExecutionClient cce, IReport report);
	void error(ICommandLineExecutionClient cce, String msg);
}
