package com.ibm.xtools.publish.core.internal.ant;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class AntResults {
	/**
	 * Holds the most recently constructed instance; each new AntResults replaces it, and
	 * clearResults sets it back to null.
	 */
	private static AntResults antResults = null;

	private IStatus antStatus = null;

	// Constructor
	public AntResults() {
		super();
		// Publishing this from the constructor makes the newest instance the one getResults
		// returns.
		antResults = this;
	}
	
	// Get the results of the recent Ant Task
	public static AntResults getResults() {
		return(antResults);
	}
	
	// Clear the static instance
	public static void clearResults() {
		antResults = null;
	}
	
	// Record the results of the Ant Task
	public void recordResults(IStatus theStatus) {
		antStatus = theStatus;
	}

	public void recordResults(String pluginID, int code, String msg) {
		// Messages recorded this way are always given ERROR severity and carry no exception.
		antStatus = new Status(IStatus.ERROR, pluginID, code, msg, null);
	}
	
	// Returns the status of this Ant Task
	public IStatus getStatus() {
		return(antStatus);
	}
}
