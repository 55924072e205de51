/*
 * Parses a UTF-8 document holding accented text, saves it to bytes with XmlUtils and parses those
 * bytes again. The text must survive the round trip, so the saved bytes must be read back with the
 * encoding they were written in.
 */
package com.ibm.r2a.internal.util.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.w3c.dom.Document;

public class XmlUtilsTest {

	@Test
	public void savedDocumentParsesAgain() throws Exception {
		Document doc = XmlUtils.getDocument(new ByteArrayInputStream("<root><item>\u00e9t\u00e9</item></root>".getBytes("UTF-8")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlUtils.save(doc, out);
		Document read = XmlUtils.getDocument(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("\u00e9t\u00e9", read.getDocumentElement().getFirstChild().getTextContent());
	}
}
