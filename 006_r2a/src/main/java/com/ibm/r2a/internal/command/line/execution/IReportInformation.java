package com.ibm.r2a.internal.command.line.execution;

/**
 * Information dedicated to the R2A reports.
 * 
 * 
 * 
 * @model
 */
public interface IReportInformation extends IReport {
	/**
	 * Get the client the report information is related to.
	 * 
	 * @return an <code>ICommandLineExecutionClient</code> associated to the
	 *         receiver.
	 */
	ICommandLineExecutionClient getClient();
	
	/**
	 * Set the client the report information is related to.
	 * 
	 * @param executionClient
	 *            the client the report information is related to.
	 */
	void setClient(ICommandLineExecutionClient executionClient);
	
	/**
	 * Get the time stamp of the receiver's execution.
	 * 
	 * @return the time stamp.
	 * 
	 * @model
	 */
	long getTimeStamp();
	
	/**
	 * Set the time stamp of the receiver's execution.
	 * 
	 * @param reportTime
	 *            the time stamp.
	 */
	void setTimeStamp(long reportTime);
	
	/**
	 * Get the executionReport related to the receiver.
	 * 
	 * @return IReport the report.
	 * 
	 * @model containment=true
	 */
	IReport getExecutionReport();

	/**
	 * Set the report related to the receiver.
	 * 
	 * @param executionReport
	 *            the report.
	 */
	void setExecutionReport(IReport executionReport);
}
