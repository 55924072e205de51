package com.ibm.rational.test.ct.infrastructure.valueclasses.core.sys;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This writes XML bytes straight to the stream. ASCII text goes out as is and other chars are
 * encoded as UTF-8 by hand. Surrogate pairs are encoded as single four-byte sequences.
 */
public class XmlUtfSerializer {

	private OutputStream stream = null;
	private boolean formatXML = false;
	private int nestingLevel = 0;
	private boolean needToIndent = false;
	private static final String tabchars =
		"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t";
	
	public XmlUtfSerializer(OutputStream stream, boolean formatXML) {
		super();
		this.stream = stream;
		this.formatXML = formatXML;
	}
	public void startDocument() throws IOException {
		nestingLevel = 0;
		writeBytes("<?xml version=\"1.0\" "
			+ "encoding=\"UTF-8\"?>"); // must not allow <?xml on several lines because version must be very 1st thing after <?xml
	}
	public void endDocument() {
	}
	
	public void startElement(String name, String[] attrs, boolean hasChildren ) throws IOException {
		if (formatXML)
			indent();
		
		writeBytes("<");
		writeUTF(name);	
		if (attrs != null)
			for(int i=0; i<attrs.length-1; i=i+2) { // name-value pairs
				writeBytes(" ");
				writeUTF(attrs[i]);
				writeBytes("=\"");	
				writeUTF(attrs[i+1]);
				writeBytes("\"");	
			}	
		if (!hasChildren)
			writeBytes("/");
		writeBytes(">");
	}
	public void endElement(String name) throws IOException {
		if (needToIndent)
			indent();
		writeBytes("</");
		writeUTF(name);
		writeBytes(">");
	}
	public void cdata(String data) throws IOException {
		writeUTF(data);
	} 
	public void incrementNestingLevel(){
		nestingLevel++;
		// Closing tags are indented only after the nesting changes, so a childless element's end
		// tag stays on the same line as its text.
		needToIndent = formatXML;
	} 
	public void decrementNestingLevel(){
		nestingLevel--;		
		needToIndent = formatXML;
	} 

	private void indent() throws IOException {
		// The line break is written as \r\n so that output is the same on every platform.
		writeBytes("\r\n");  // always write \r\n, even on UNIX
		if (nestingLevel != 0) {
			int n = nestingLevel;
			// The cap of 18 keeps the substring within the 28 tab characters of tabchars.
			if (nestingLevel > 18)
				n = 18;
			String tabs = tabchars.substring(0, n);
			writeBytes(tabs);
		}
		needToIndent = false;
	}

	/**
	 * Writes a string to the underlying output stream as a ASCII sequence of bytes.
	 *
	 * @param s a text string.
	 * @exception IOException if an I/O error occurs.
	 */
	private final void writeBytes(String s) throws IOException {
		if (s != null) {
			int len = s.length();
			for (int i = 0; i < len; i++)
				stream.write(s.charAt(i));
		}
	}
	
	/**
	 * Writes a String to the underlying output stream using UTF-8
	 * encoding in a machine-independent manner, escaping XML special characters.
	 *
	 * @param      str   a string to be written.
	 * @exception  IOException  if an I/O error occurs.
	 */
	public final void writeUTF(String str) throws IOException {
		if (str == null)
			return;
		
		int strlen = str.length();
				
		for (int i = 0; i < strlen; i++) {
			char c = str.charAt(i);
			// The char 0 falls outside this range and goes to the two-byte branch, giving C0 80 as
			// in modified UTF-8.
			if (c >= 0x0001 && c <= 0x007F) {
				if (c == '<')
					writeBytes("&lt;");
				else if (c == '>')
					writeBytes("&gt;");
				else if (c == '\"')
					writeBytes("&quot;");
				else if (c == '\'')
					writeBytes("&apos;");
				else if (c == '&')
					writeBytes("&amp;");
				else if (c == '\r')
					writeBytes("&#13;");	
				else
					stream.write(c);
			} else if (Character.isHighSurrogate(c) && i + 1 < strlen && Character.isLowSurrogate(str.charAt(i + 1))) {
				int cp = Character.toCodePoint(c, str.charAt(++i));
				stream.write(0xF0 | ((cp >> 18) & 0x07));
				stream.write(0x80 | ((cp >> 12) & 0x3F));
				stream.write(0x80 | ((cp >>  6) & 0x3F));
				stream.write(0x80 | ((cp >>  0) & 0x3F));
			} else if (c > 0x07FF) {
				stream.write(0xE0 | ((c >> 12) & 0x0F));
				stream.write(0x80 | ((c >>  6) & 0x3F));
				stream.write(0x80 | ((c >>  0) & 0x3F));
			} else {
				stream.write(0xC0 | ((c >>  6) & 0x1F));
				stream.write(0x80 | ((c >>  0) & 0x3F));
			}
		}
	}
}
