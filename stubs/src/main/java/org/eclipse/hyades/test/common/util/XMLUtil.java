/*
 * Stand-in for the Hyades/TPTP test common XML helper (org.eclipse.hyades.test.common.util.XMLUtil):
 * only the members that the tester runtime calls.
 */
package org.eclipse.hyades.test.common.util;

/**
 * Builds the XML text of execution events.
 */
public class XMLUtil {

	/**
	 * Returns <code> name="value"</code> with the value escaped, or an empty buffer for a null value.
	 * @param newLine when true the attribute starts on a new line instead of after a space.
	 */
	public static StringBuffer createXMLAttribute(String name, String value, boolean newLine) {
		StringBuffer xml = new StringBuffer();
		if (name == null || value == null)
			return xml;
		xml.append(newLine ? '\n' : ' ').append(name).append("=\"").append(escape(value)).append('"');
		return xml;
	}

	/**
	 * Escapes the XML special characters and the line ends of an attribute value.
	 */
	public static String escape(String value) {
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				case '\n': out.append("&#10;"); break;
				case '\r': out.append("&#13;"); break;
				case '\t': out.append("&#9;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
