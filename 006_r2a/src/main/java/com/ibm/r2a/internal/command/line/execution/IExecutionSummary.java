/*
 * Describes a multi-report that also records an execution time stamp as a boxed Long.
 */
package com.ibm.r2a.internal.command.line.execution;

public interface IExecutionSummary extends IMultiReport {
	Long getExecutionTimeStamp();

	void setExecutionTimeStamp(Long value);

}
