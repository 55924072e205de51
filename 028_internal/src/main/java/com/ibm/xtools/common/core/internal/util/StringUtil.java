package com.ibm.xtools.common.core.internal.util;

/**
 * String replacement.
 */
public final class StringUtil {

	private StringUtil() {
		// static members only
	}

	/**
	 * Replaces the first occurrence of a string.
	 *
	 * @param source the string to search
	 * @param find the string to find
	 * @param replacement what replaces it
	 * @param caseSensitive whether letter case must match
	 * @return the string with the first occurrence replaced
	 */
	public static String replace(String source, String find, String replacement, boolean caseSensitive) {
		return replace(source, find, replacement, caseSensitive, false, false);
	}

	/**
	 * Replaces every occurrence of a string.
	 *
	 * @param source the string to search
	 * @param find the string to find
	 * @param replacement what replaces it
	 * @param caseSensitive whether letter case must match
	 * @return the string with every occurrence replaced
	 */
	public static String replaceAll(String source, String find, String replacement, boolean caseSensitive) {
		return replace(source, find, replacement, caseSensitive, true, false);
	}

	/**
	 * Replaces every occurrence of a string that stands as a whole word (not
	 * preceded or followed by a letter, digit or underscore).
	 *
	 * @param source the string to search
	 * @param find the string to find
	 * @param replacement what replaces it
	 * @param caseSensitive whether letter case must match
	 * @return the string with every whole-word occurrence replaced
	 */
	public static String replaceAllWholeWords(String source, String find, String replacement, boolean caseSensitive) {
		return replace(source, find, replacement, caseSensitive, true, true);
	}

	private static String replace(String source, String find, String replacement, boolean caseSensitive,
			boolean all, boolean wholeWords) {
		// An empty find would match at every index, so it and the nulls return the source
		// unchanged.
		if (source == null || find == null || find.length() == 0) {
			return source;
		}
		StringBuffer result = new StringBuffer(source.length());
		int from = 0;
		int index = indexOf(source, find, 0, caseSensitive);
		while (index >= 0) {
			int end = index + find.length();
			// An end of the string counts as a boundary. With wholeWords, "ab a" finds "a" at 0
			// (followed by 'b', so rejected) and at 3, giving "ab x".
			if (!wholeWords || (isBoundary(source, index - 1) && isBoundary(source, end))) {
				result.append(source.substring(from, index)).append(replacement);
				from = end;
				if (!all) {
					break;
				}
				// The search resumes after the replaced text and never looks at the replacement.
				// replaceAll("aaa", "aa", "b") gives "ba".
				index = indexOf(source, find, end, caseSensitive);
			} else {
				// A rejected match retries one character later, so overlapping candidates are
				// still tried.
				index = indexOf(source, find, index + 1, caseSensitive);
			}
		}
		return result.append(source.substring(from)).toString();
	}

	private static int indexOf(String source, String find, int from, boolean caseSensitive) {
		// The bound stops before find would run past the end of source.
		for (int i = from; i + find.length() <= source.length(); i++) {
			if (source.regionMatches(!caseSensitive, i, find, 0, find.length())) {
				return i;
			}
		}
		return -1;
	}

	private static boolean isBoundary(String source, int index) {
		if (index < 0 || index >= source.length()) {
			return true;
		}
		// An underscore counts as a word character, like a letter or digit.
		return !Character.isLetterOrDigit(source.charAt(index)) && source.charAt(index) != '_';
	}
}
