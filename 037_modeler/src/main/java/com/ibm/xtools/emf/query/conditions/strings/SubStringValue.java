package com.ibm.xtools.emf.query.conditions.strings;

import com.ibm.xtools.emf.query.conditions.Condition;

/**
 * The condition that the string of an object holds a given string.
 */
public class SubStringValue
	extends Condition {

	private final String subString;

	private final boolean caseSensitive;

	private final StringAdapter adapter;

	/**
	 * @param subString the string looked for
	 * @param caseSensitive whether the case counts
	 */
	public SubStringValue(String subString, boolean caseSensitive) {
		this(subString, caseSensitive, StringAdapter.DEFAULT);
	}

	/**
	 * @param subString the string looked for
	 * @param caseSensitive whether the case counts
	 * @param adapter makes the string of an object
	 */
	public SubStringValue(String subString, boolean caseSensitive, StringAdapter adapter) {
		// The looked-for string is lowered once here, so each test lowers only the tested string.
		this.subString = caseSensitive ? subString : subString.toLowerCase();
		this.caseSensitive = caseSensitive;
		this.adapter = adapter;
	}

	public boolean isSatisfied(Object object) {
		String string = adapter.getString(object);
		if (string == null) {
			return false;
		}
		// An empty looked-for string holds for every non-null string, since indexOf answers 0.
		return (caseSensitive ? string : string.toLowerCase()).indexOf(subString) >= 0;
	}
}
