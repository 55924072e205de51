/*
 * Declares a file persister for CSV output that derives table information from a DOM document.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.w3c.dom.Document;

public interface ICSVPersister extends IFilePersister {
	public static final String PERSISTER_TYPE_NAME = "csv";
	ITableInformation getTableInformation(Document initialDom);
}
