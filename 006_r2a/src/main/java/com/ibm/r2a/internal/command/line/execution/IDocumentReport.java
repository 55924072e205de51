/*
 * Declares a report that carries a DOM document and can render itself as XML.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.w3c.dom.Document;

public interface IDocumentReport extends IReport {
	Document getDocument();

	void setDocument(Document value);

	Document toXml();

}
