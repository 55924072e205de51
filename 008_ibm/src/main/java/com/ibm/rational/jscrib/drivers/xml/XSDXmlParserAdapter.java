package com.ibm.rational.jscrib.drivers.xml;

import java.io.InputStream;

import org.eclipse.xsd.util.XSDParser;
import org.w3c.dom.Document;

/**
 * Parses through an XSD parser (which reports its errors to its own handler
 * methods).
 */
public class XSDXmlParserAdapter implements IXmlParser {

	private final XSDParser parser;
	private Document document;

	public XSDXmlParserAdapter(XSDParser parser) {
		this.parser = parser;
	}

	public Document parse(InputStream in) throws Exception {
		try {
			parser.parse(in);
		} finally {
			// The stream is closed even when parsing throws, so the caller must not reuse it.
			in.close();
		}
		document = parser.getDocument();
		// Parse errors go to the parser's own handlers, so a missing document is the only sign of
		// failure here. getDocument then returns null.
		if (document == null)
			throw new IllegalArgumentException("No XML document could be read");
		return document;
	}

	public Document getDocument() {
		return document;
	}
}
