/*
 * Describes a report that records an execution time stamp as a boxed Long, a client name and a
 * nested persister report.
 */
package com.ibm.r2a.internal.command.line.execution;

public interface IExecutionReportLog extends IReport {
	Long getExecutionTimeStamp();
	void setExecutionTimeStamp(Long value);
	String getClientName();
	void setClientName(String value);
	IReport getPersisterinformation();
	void setPersisterinformation(IReport value);
}
