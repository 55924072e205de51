/*
 * Progress listener that first lets the inherited logging listener handle each event, then echoes
 * the same event as a line on standard output.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IReport;

public class IVerboseListenerImpl extends ILogExecutionListenerImpl {
	public void reportGenerated(ICommandLineExecutionClient client, IReport report) {
		super.reportGenerated(client, report);
		// A null client name or report name prints as nothing, so a client without a name and a
		// report named r1 give "Report  r1".
		System.out.println(new StringBuffer().append("Report ")
				.append(null != client.getUniqueName() ? client.getUniqueName() : "").append(" ")
				.append(null != report.getReportName() ? report.getReportName() : "").toString());
	}

	public void beginTask(String name, int totalWork) {
		super.beginTask(name, totalWork);
		System.out.println(new StringBuffer().append("Begin task ").append(name).append(" ").append(totalWork).append(" item(s)").toString());
	}

	public void setTaskName(String name) {
		super.setTaskName(name);
		System.out.println(name);
	}

	public void subTask(String name) {
		super.subTask(name);
		System.out.println(name);
	}


	public void worked(int work) {
		super.worked(work);
		// The counts are read after super.worked has run, so the printed line is formatted as
		// "<worked> vs <all> item(s)".
		System.out.println(new StringBuffer().append(getWorked()).append(" vs ").append(getAllWork()).append(" item(s)").toString());
	}
}
