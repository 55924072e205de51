package com.ibm.r2a.internal.util.xml.impl;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Turns XML text into a DOM document and back.
 */
public final class NodeUtil {

	private NodeUtil() {
		// static class - no instantiation
	}

	/**
	 * Parses the XML text (no validation, no namespaces, no external entities).
	 * 
	 * @throws IllegalArgumentException if the text is not well-formed XML
	 */
	public static Document getDocument(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			factory.setNamespaceAware(false);
			// Keeps the parser from reading files or URLs named by entity declarations; only the
			// given string is read.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// A null string also fails here and is reported as IllegalArgumentException, as is a
			// factory that rejects the features set above.
			return builder.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			IllegalArgumentException iae = new IllegalArgumentException("Not a valid XML document: " + e.getMessage());
			iae.initCause(e);
			throw iae;
		}
	}

	/**
	 * Writes the document as XML text, without the XML declaration.
	 */
	public static String getStringSerialization(Document document) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Without this the transformer writes an XML declaration before the root element.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			// The message is null when the cause has none.
			IllegalStateException ise = new IllegalStateException(e.getMessage());
			ise.initCause(e);
			throw ise;
		}
	}
}
