package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.common.util.EList;

/**
 * The executions runs the client retrieved by this extension.
 * 
 * 
 * @model
 */
public interface ISimpleExecutionClientExtension extends
		IExecutionClientExtension {
	/**
	 * Get the ISimpleCommandLineExecutionClient hold by the receiver.
	 * 
	 * @return the client (child of {@link ISimpleCommandLineExecutionClient}).
	 * 
	 * @model containment=true
	 */
	EList getISimpleCommandLineExecutionClient();
}
