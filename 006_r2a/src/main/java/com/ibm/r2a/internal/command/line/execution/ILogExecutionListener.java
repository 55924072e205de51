package com.ibm.r2a.internal.command.line.execution;

import java.util.Map;

/**
 * This interface holds the information describing the errors that occured during an execution
 * 
 */
public interface ILogExecutionListener extends IExecutionListener {
	/**
	 * Report that collects what this listener logged.
	 */
	IReport getExecutionReport();

	void setExecutionReport(IReport value);

	/**
	 * This method returns the errors that happened during the execution, grouped by client
	 */
	Map getErrorsByClient();
}
