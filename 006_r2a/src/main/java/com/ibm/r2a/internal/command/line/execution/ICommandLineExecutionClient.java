package com.ibm.r2a.internal.command.line.execution;

import java.io.File;

import org.eclipse.emf.ecore.EObject;

/**
 * This interface describes clients of the command line. Each client is identified by a unique name and is
 * configured with the command line arguments.
 */
public interface ICommandLineExecutionClient extends EObject {
	/**
	 * This method returns the unique name to be displayed in the client list on the command line
	 */
	String getUniqueName();

	/**
	 * Sets the unique name of this client.
	 */
	void setUniqueName(String value);

	/**
	 * This method allows the clients to get the command line parameters
	 * 
	 * @param reportDirectory
	 *            a File giving the location of the report directory
	 * @param rawEntries
	 *            an array of Strings holding the entries from the command line
	 */
	void configure(File reportDirectory, String[] rawEntries);

}
