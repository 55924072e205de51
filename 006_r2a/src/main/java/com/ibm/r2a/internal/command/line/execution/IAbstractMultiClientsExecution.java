/*
 * Groups several command-line executions under one execution, and each one is registered through
 * bind with a name.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.common.util.EList;

public interface IAbstractMultiClientsExecution extends ICommandLineExecution {
	EList getICommandLineExecution();
	
	void bind(ICommandLineExecution cle, String name);
}
