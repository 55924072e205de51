package com.ibm.r2a.internal.reporting;

import java.io.File;

import org.w3c.dom.Document;

/**
 * Adds DOM access to IReport.
 */
public interface IXmlDocument extends IReport {

	/**
	 * The DOM form of this report.
	 */
	Document getDocument();

	/**
	 * Gets the file where the document will be / has been stored, null 
	 * if this document won't be stored persistently.
	 * @return the file where the document will be / has been stored, null 
	 * if this document won't be stored persistently.
	 */
	File getDocumentFile();

}
