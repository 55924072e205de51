package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.ecore.EObject;

/**
 * This interface describes an Executor extension. It is responsible for providing the clients,
 * their executions, transformers and persisters.
 * 
 */
public interface IExecutionClientExtension extends EObject {
	/**
	 * Returns all the available clients for this provider
	 */
	ICommandLineExecutionClient[] getClients();

	/**
	 * Gives the execution that runs the given client of this extension.
	 */
	ICommandLineExecution getCommandLineExecution(ICommandLineExecutionClient iCommandLineExecutionClient);

	/**
	 * Transformers and persisters are chosen per client and per report.
	 */
	ITransformer[] getTransformers(ICommandLineExecutionClient iCommandLineExecutionClient,
			IReport information);

	IPersister[] getPersisters(ICommandLineExecutionClient iCommandLineExecutionClient, IReport information);
}
