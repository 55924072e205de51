package com.ibm.r2a.internal.reporting;

import com.ibm.r2a.internal.engine.IResultSet;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface to be implemented by all reports.
 */
public interface IReport {

	/**
	 * This method creates the report in the given file.
	 * 
	 * @param resultSet The result set used in the report
	 * @param outputFile The output file where the result of the report will be located
	 */
	public boolean create(IResultSet resultSet, File outputFile, IProgressMonitor monitor) throws Exception;
	
	/**
	 * Sets the number of filtered files (that will not be included in the
	 * result set initially).
	 */
	void setNumberOfFilteredFiles(int i);

	/**
	 * Gets the number of filtered files (that will not be included in the
	 * result set initially).
	 */
	int getNumberOfFilteredFiles();
	
	
}
