package com.ibm.rational.test.ct.execution.runtime.vc.util;

import java.io.IOException;
import java.io.OutputStream;

/************************************************
 * Writes XML elements and character data to an
 * output stream, encoding text as UTF-8.
 *
 */
public class XmlUtfSerializer {

	private OutputStream stream = null;
	private boolean formatXML = false;
	private int nestingLevel = 0;
	private boolean needToIndent = false;

	/******************************************************************
	 *  CONSTRUCTORS AND OVERRIDES
	 ******************************************************************/

	public XmlUtfSerializer(OutputStream os, boolean formatXML) {
		stream = os;
		this.formatXML = formatXML;
	}

	public void startDocument() throws IOException {
		nestingLevel = 0;
		writeBytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");//$NON-NLS-1$
	}

	public void endDocument() {
	}

	public void startElement(
		String elementName,
		String[] attributes,
		boolean hasContent)
		throws IOException {
			
		if (formatXML) {
			indent();
		}
		writeBytes("<"); //$NON-NLS-1$
		writeUTF(elementName);
		if (attributes != null) {
			int i = 0;
			int l = attributes.length;
			// Attributes are name/value pairs; with an odd length the last unpaired entry is
			// skipped.
			while (i < (l - 1)) {
				writeBytes(" "); //$NON-NLS-1$
				writeUTF(attributes[i]);
				writeBytes("=\""); //$NON-NLS-1$
				writeUTF(attributes[i + 1]);
				writeBytes("\""); //$NON-NLS-1$
				i += 2;
			}
		}
		// An element with no content is self-closed, so endElement must not be called for it.
		if (!hasContent) {
			writeBytes("/"); //$NON-NLS-1$
		}
		writeBytes(">"); //$NON-NLS-1$
	}
	public void endElement(String elementName) throws IOException {
		// A closing tag goes on a new line only after the nesting level changed, keeping a leaf's
		// start tag, text and end tag together.
		if (needToIndent) {
			indent();
		}
		writeBytes("</"); //$NON-NLS-1$
		writeUTF(elementName);
		writeBytes(">"); //$NON-NLS-1$
	}

	public void cdata(String p) throws IOException {
		writeUTF(p);
	}
	
	public void incrementNestingLevel() {
		nestingLevel++;
		needToIndent = formatXML;
	}

	public void decrementNestingLevel() {
		nestingLevel--;
		needToIndent = formatXML;
	}

	private void indent() throws IOException {
		writeBytes("\r\n"); //$NON-NLS-1$
		if (nestingLevel == 0) {
			// no tabs
		} else {
			int l = nestingLevel;
			// Indentation is capped at 18 tabs, fewer than tabchars holds, so deeper levels line
			// up at column 18.
			if (nestingLevel > 18) {
				l = 18;
			}
			writeBytes(tabchars.substring(0, l));
		}
		needToIndent = false;
	}
	private static final String tabchars = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"; //$NON-NLS-1$

	/**
	* Writes a string to the underlying output stream as a
	* sequence of bytes. Each character in the string is
	* written out, in sequence, by discarding its high eight
	* bits.
	*
	* @param      s   a string of bytes to be written.
	* @exception  IOException  if an I/O error occurs.
	*/
	private final void writeBytes(String s) throws IOException {
		if (s != null) {
			int len = s.length();
			for (int i = 0; i < len; i++) {
				// Only correct for ASCII; callers pass fixed markup here and route user text
				// through writeUTF.
				stream.write((byte) s.charAt(i));
			}
		}
	}

	/**
	* Writes a string to the underlying output stream as a
	* sequence of UTF-8 bytes, escaping XML markup characters
	* and '\r'.
	* 
	* @param s the string containing characters to be written into this stream
	* 
	* @exception IOException if or when the underlying OutputStream throws IOException
	*/
	public final void writeUTF(String s) throws IOException {
		if (s == null) {
			return;
		}
		int strlen = s.length();
		int c;

		for (int i = 0; i < strlen; i++) {
			c = s.charAt(i);
			// NUL is excluded from this branch and falls to the two-byte form (0xC0 0x80), the
			// modified-UTF-8 encoding of zero.
			if ((c >= 0x0001) && (c <= 0x007F)) {
				if (c == '<'){
					writeBytes("&lt;");
					continue;
				}else if(c == '>'){
					writeBytes("&gt;");
					continue;	
				}else if ( c == '"'){
					writeBytes("&quot;");
					continue;
				}else if (c == '\''){
					writeBytes("&apos;");
					continue;
				}else if (c == '&') {
					writeBytes("&amp;");
					continue;
				}else if (c == '\r'){
					// Carriage return is escaped so XML line-end normalisation on reading does not
					// turn it into '\n'.
					writeBytes("&#13;"); //$NON-NLS-1$
				}
				else {
					stream.write(c);
				}
			} else if (Character.isHighSurrogate((char) c) && (i + 1 < strlen)
					&& Character.isLowSurrogate(s.charAt(i + 1))) {
				// Four bytes for a surrogate pair, U+10000 and up.
				int cp = Character.toCodePoint((char) c, s.charAt(++i));
				stream.write((0xF0 | ((cp >> 18) & 0x07)));
				stream.write((0x80 | ((cp >> 12) & 0x3F)));
				stream.write((0x80 | ((cp >> 6) & 0x3F)));
				stream.write((0x80 | ((cp >> 0) & 0x3F)));
			} else if (c > 0x07FF) {
				// Three bytes for U+0800 and up; for '€' (0x20AC) this writes E2 82 AC. An
				// unpaired surrogate is encoded on its own.
				stream.write((0xE0 | ((c >> 12) & 0x0F)));
				stream.write((0x80 | ((c >> 6) & 0x3F)));
				stream.write((0x80 | ((c >> 0) & 0x3F)));
			} else {
				// Two bytes for U+0080 to U+07FF; for 'é' (0xE9) this writes C3 A9.
				stream.write((0xC0 | ((c >> 6) & 0x1F)));
				stream.write((0x80 | ((c >> 0) & 0x3F)));
			}
		}
	}
}
