package com.ibm.xtools.common.core.internal.util;

import java.util.regex.Pattern;

/**
 * Matches strings against a pattern in which <code>*</code> stands for any
 * characters and <code>?</code> for one character.
 */
public class StringMatcher {

	/** The compiled pattern. */
	private final Pattern pattern;

	/**
	 * Creates a matcher.
	 *
	 * @param pattern the pattern
	 * @param ignoreCase whether letter case is ignored
	 * @param ignoreWildCards whether <code>*</code> and <code>?</code> are
	 *            taken literally
	 */
	public StringMatcher(String pattern, boolean ignoreCase, boolean ignoreWildCards) {
		StringBuffer regex = new StringBuffer();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (!ignoreWildCards && c == '*') {
				regex.append(".*"); //$NON-NLS-1$
			} else if (!ignoreWildCards && c == '?') {
				regex.append('.');
			} else {
				// Each literal character is quoted, so regex characters match as themselves. For
				// example, "a*.txt" matches "abc.txt" but not "abcxtxt".
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		// DOTALL lets * and ? match line breaks too. UNICODE_CASE makes ignoring case cover
		// letters outside ASCII.
		this.pattern = Pattern.compile(regex.toString(), (ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0)
			| Pattern.DOTALL);
	}

	/**
	 * Answers whether a whole string matches the pattern.
	 *
	 * @param text the string
	 * @return <code>true</code> if it matches
	 */
	public boolean match(String text) {
		// matches needs the whole text to fit the pattern, not just a part of it. A null text
		// answers false.
		return text != null && pattern.matcher(text).matches();
	}
}
