/*
 * Describes a persister that writes files with a configurable extension and derives each file name
 * from a report.
 */
package com.ibm.r2a.internal.command.line.execution;

public interface IFilePersister extends IPersister {
	String getFileExtension();
	void setFileExtension( String value );
	String getFileName( IReport m );
}
