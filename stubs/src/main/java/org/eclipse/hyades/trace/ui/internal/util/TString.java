/*
 * Stand-in for the Hyades/TPTP string helpers (org.eclipse.hyades.trace.ui.internal.util.TString).
 */
package org.eclipse.hyades.trace.ui.internal.util;

/**
 * String helpers of the profiling user interface.
 */
public class TString {

	private TString() {
	}

	/**
	 * @return the text without its line breaks
	 */
	public static String stripNewLineChar(String text) {
		if (text == null)
			return null;
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c != '\n' && c != '\r')
				buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * @return the text with every occurrence of <code>from</code> replaced by <code>to</code>
	 */
	public static String change(String text, String from, String to) {
		if (text == null || from == null || from.length() == 0)
			return text;
		StringBuffer buffer = new StringBuffer();
		int start = 0;
		int index;
		while ((index = text.indexOf(from, start)) != -1) {
			buffer.append(text.substring(start, index)).append(to);
			start = index + from.length();
		}
		return buffer.append(text.substring(start)).toString();
	}
}
