package com.ibm.xtools.viz.j2se.ui.internal.am.codegen;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Parses the code preference style information.
 */
@SuppressWarnings("unchecked")
public class CodeStylesParser {

	/**
	 * Field type encoding
	 */
	public final static String ENCODING_FIELD_TYPE_STR = "dft"; //$NON-NLS-1$

	/**
	 * indent size encoding
	 */
	public final static String INDENT_SIZE_STR = "iw"; //$NON-NLS-1$

	/**
	 * page width encoding
	 */
	public final static String PAGE_WIDTH_STR = "pw"; //$NON-NLS-1$

	/**
	 * asterisk number encoding
	 */
	public final static String ASTERISK_NUMBER_STR = "ca"; //$NON-NLS-1$

	/**
	 * braces style encoding
	 */
	public final static String BRACES_STYLE_STR = "cb"; //$NON-NLS-1$

	/**
	 * member ordering encoding
	 */
	public final static String MEMBERS_ORDERING_STR = "mo"; //$NON-NLS-1$

	/**
	 * whether use tab or spaces encoding
	 */
	public final static String USE_TABSORSPACES_STR = "ut"; //$NON-NLS-1$

	/**
	 * whether each parameter should be in a new line encoding
	 */
	public final static String PARAMETER_PER_LINE_STR = "pl"; //$NON-NLS-1$

	/**
	 * parameter type encoding
	 */
	public final static String PARAMETER_TYPE_STR = "dpt"; //$NON-NLS-1$

	/**
	 * return type encoding
	 */
	public final static String RETURN_TYPE_STR = "drt"; //$NON-NLS-1$

	/**
	 * Strings used for identifying styles options in the generated string
	 */
	private final static String[] ENCODING_STRINGS = { ENCODING_FIELD_TYPE_STR,
		INDENT_SIZE_STR, PAGE_WIDTH_STR, ASTERISK_NUMBER_STR,
		BRACES_STYLE_STR, MEMBERS_ORDERING_STR, USE_TABSORSPACES_STR,
		PARAMETER_PER_LINE_STR, PARAMETER_TYPE_STR, RETURN_TYPE_STR };

	/**
	 * Split the style code string to a hash table
	 */
	public static Hashtable parse(String params) {
		Hashtable result = new Hashtable();
		// Input is "code:value" pairs separated by ';', e.g. "iw:4;PW:80" maps "iw" to "4" and
		// "pw" to "80".
		StringTokenizer tokenizer = new StringTokenizer(params, ";"); //$NON-NLS-1$
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			int separatorIndex = token.indexOf(":"); //$NON-NLS-1$
			// A token without ':' gives index -1 and substring throws; every token must contain a
			// colon.
			String code = token.substring(0, separatorIndex);
			String value = token.substring(separatorIndex + 1);
			for (int i = 0; i < ENCODING_STRINGS.length; i++) {
				// Codes match case-insensitively but are stored under the canonical lowercase key;
				// unknown codes are dropped, and a repeated code keeps its last value.
				if (code.compareToIgnoreCase(ENCODING_STRINGS[i]) == 0) {
					result.put(ENCODING_STRINGS[i], value);
				}
			}
		}
		return result;
	}
}
