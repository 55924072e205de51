package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface describe a collector of IExecutionClient
 * 
 */
public interface IExecutionClientCollector extends EObject {
	/**
	 * Holds the extensions that the clients are collected from.
	 */
	EList getIExecutionClientExtension();

	/**
	 * Finds the extension that provides the client with the given name.
	 */
	IExecutionClientExtension getExecutionClientExtensionFor(String name);

	/**
	 * This method returns the names of the collected execution clients
	 * 
	 */
	String[] getExecutionClientNames();

	/**
	 * this method returns the number of declared execution
	 */
	int getExecutionCount();

	/**
	 * Looks up a client by its unique name.
	 */
	ICommandLineExecutionClient getExecutionClient(String executionClient);

	/**
	 * This method allows to group ICommandLineExecutionClient by group names. The method return what name to
	 * use for a group of execution client
	 */
	String getGroupName(IExecutionClientExtension extension);

}
