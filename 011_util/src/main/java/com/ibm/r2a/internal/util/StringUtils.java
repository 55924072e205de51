package com.ibm.r2a.internal.util;

/**
 * String helpers.
 */
public final class StringUtils {

	private StringUtils() {
		// static class - no instantiation
	}

	/**
	 * Tells whether the string is null or has no characters.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Joins the strings with the separator, e.g. {"a", "b"} and ':' give "a:b".
	 */
	public static String toString(String[] strings, char separator) {
		StringBuffer buffer = new StringBuffer();
		// A null array gives ""; a null element is appended as "null".
		for (int i = 0; strings != null && i < strings.length; i++) {
			if (i > 0)
				buffer.append(separator);
			buffer.append(strings[i]);
		}
		return buffer.toString();
	}

	/**
	 * Removes leading and trailing white space, then one enclosing delimiter at
	 * each end, e.g. "&lt;a+b&gt;" trimmed of '&lt;' gives "a+b" (a closing '&gt;',
	 * ')', ']' or '}' matches its opening character).
	 */
	public static String trim(String s, char delimiter) {
		if (s == null)
			return null;
		String result = s.trim();
		// Characters other than the four opening brackets close themselves, e.g. '"' strips quotes
		// at both ends.
		char closing = closingOf(delimiter);
		// Each end is stripped on its own and only once, so "<a" gives "a" and "<<a>>" gives
		// "<a>".
		if (result.length() > 0 && result.charAt(0) == delimiter)
			result = result.substring(1);
		if (result.length() > 0 && result.charAt(result.length() - 1) == closing)
			result = result.substring(0, result.length() - 1);
		// The second trim removes spaces inside the delimiters, e.g. "< a >" gives "a".
		return result.trim();
	}

	private static char closingOf(char c) {
		switch (c) {
			case '<' : return '>';
			case '(' : return ')';
			case '[' : return ']';
			case '{' : return '}';
			default : return c;
		}
	}
}
