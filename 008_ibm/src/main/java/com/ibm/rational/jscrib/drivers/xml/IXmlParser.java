package com.ibm.rational.jscrib.drivers.xml;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * A DOM parser used by {@link DXmlReader}.
 */
public interface IXmlParser {

	/**
	 * Parses the stream and returns the document.
	 */
	public Document parse(InputStream in) throws Exception;

	/**
	 * Returns the last parsed document, or null.
	 */
	public Document getDocument();
}
