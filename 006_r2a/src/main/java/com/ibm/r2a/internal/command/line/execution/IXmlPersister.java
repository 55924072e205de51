package com.ibm.r2a.internal.command.line.execution;

/**
 * A persister dedicated to the xml.
 * 
 * 
 * 
 * @model 
 */

public interface IXmlPersister extends IFilePersister {
	/**
	 * Persister type name
	 */
	String PERSISTER_TYPE_NAME = "xml"; //$NON-NLS-1$
}
