package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface represents object how can retrieve the report files.
 * Implementors create and save the repor files, and record if specified the
 * collected information in history.
 * 
 * @model 
 */
public interface IReportManager extends EObject {
	
	/**
	 * Gets the number of entries to be recorded in the report history.
	 * 
	 * @return an int giving the number of entries to record.
	 * 
	 * @model 
	 */
	int getLimitExecutionSummarySize();


	/**
	 * Set the number of entries to record in the report history.
	 * 
	 * @param limitExecutionSummarySize -
	 *            an int giving the number of entries.
	 */

	void setLimitExecutionSummarySize(int limitExecutionSummarySize);
	/**
	 * returns the array of <code>IExecutionSummary</code> who is the complex
	 * [key, value] of the maps contained in the receiver, key is the timeStamp
	 * of the execution and the value is the ICommandLineExecutionClient, or in
	 * case of package execution the timeStamp and the
	 * ICommandLineExecutionClient are contained into the corresponding keys.
	 * This array is sort from the newest to the oldest value, respecting the
	 * timeStamp of the execution.
	 * 
	 * @return the sorted array of the map [key,value] of the collected
	 *         information.
	 */
	
	IExecutionSummary[] getSortedIExecutionSummary();
	
	/**
	 * Get the EList of {@link IExecutionSummary}.
	 */
	EList getIExecutionSummary();

}
