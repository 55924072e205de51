/*
 * Describes a report that names a persister type and lists its files in an EList.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.common.util.EList;

public interface IPersisterInformation extends IReport {
	String getPersisterType();
	void setPersisterType(String value);
	EList getFile();

}
