/*
 * Holds an execution listener, an execution configuration and one command-line execution as
 * read-write properties. run takes the Eclipse workspace to execute against.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.emf.ecore.EObject;

public interface IExecutionRunner extends EObject {
	IExecutionListener getExecutionListener();
	void setExecutionListener(IExecutionListener value);
	IExecutionConfiguration getExecutionConfiguration();
	void setExecutionConfiguration( IExecutionConfiguration value );
	ICommandLineExecution getICommandLineExecution();
	void setICommandLineExecution(ICommandLineExecution value);
	void run( IWorkspace workspace );
}
