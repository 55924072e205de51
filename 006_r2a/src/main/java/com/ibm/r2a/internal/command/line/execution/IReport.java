package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.ecore.EObject;

/**
 * A report is the data representation of information that has been retrieved.
 * 
 * @model 
 */
public interface IReport extends EObject {
	/**
	 * Get the report type the given report is using.
	 * 
	 * @return the report type.
	 * 
	 * @model 
	 */
	String getReportType();
	/**
	 * Set the report type the given report has to use.
	 * 
	 * @param reportType - the report type.
	 */
	void setReportType(String reportType);
	/**
	 * Get the report name of the given report.
	 * 
	 * @return the report name.
	 * 
	 * @model 
	 */
	String getReportName();
	/**
	 * Set the report name of the given report.
	 * 
	 * @param name
	 *            the report name.
	 */
	void setReportName(String name);
}
