/*
 * Declares an executable step that runs against an Eclipse workspace, reports through a listener
 * that is also a progress monitor, and estimates its item count.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface describes an Execution process.
 */
public interface ICommandLineExecution extends EObject {
	void execute(IExecutionListener listener, IWorkspace workspace);
	
	int getEstimatedExecutionItems(IWorkspace workspace);
}
