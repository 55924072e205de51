/*
 * Holds execution settings: a report directory File and a list of disabled clients. isDisabled
 * checks a client's unique name.
 */
package com.ibm.r2a.internal.command.line.execution;

import java.io.File;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface IExecutionConfiguration extends EObject {
	File getReportDirectory();

	void setReportDirectory(File value);

	EList getDisabledClient();

	public boolean isDisabled(String uniqueName);

}
