/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.util;

/**
 * String helpers of the messages.
 */
public final class TString {

	private TString() {
	}

	/** The text with every <code>from</code> replaced by <code>to</code>, e.g. a <code>%1</code> by its value. */
	public static String change(String text, String from, String to) {
		if (text == null || from == null || from.length() == 0)
			return text;
		StringBuffer result = new StringBuffer();
		int start = 0;
		for (int at = text.indexOf(from); at >= 0; at = text.indexOf(from, start)) {
			result.append(text.substring(start, at)).append(to);
			start = at + from.length();
		}
		return result.append(text.substring(start)).toString();
	}
}
