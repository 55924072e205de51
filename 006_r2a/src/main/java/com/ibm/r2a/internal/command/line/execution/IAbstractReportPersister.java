/*
 * Extends the persister contract with a report type and a client name, both as read-write strings.
 */
package com.ibm.r2a.internal.command.line.execution;

public interface IAbstractReportPersister extends IPersister {
	String getReportType();

	void setReportType(String value);

	String getClientName();

	void setClientName(String value);
}
