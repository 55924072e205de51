package com.ibm.r2a.internal.engine.extension.xml.impl;

/**
 * Cleans the text produced by the name and description transforms.
 */
public final class UtilString {

	private UtilString() {
		// static class - no instantiation
	}

	/**
	 * Removes carriage returns and line feeds.
	 */
	public static String removeCR(String s) {
		// Sized to the input, the most the result can need, since characters are only dropped. A
		// null text throws NullPointerException.
		StringBuffer buffer = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '\r' && c != '\n')
				buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * Removes backspace characters and turns tabs into blanks.
	 */
	public static String removeBackSpace(String s) {
		StringBuffer buffer = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A tab becomes exactly one blank, so the result is never longer than the input.
			if (c == '\t')
				buffer.append(' ');
			else if (c != '\b')
				buffer.append(c);
		}
		return buffer.toString();
	}
}
