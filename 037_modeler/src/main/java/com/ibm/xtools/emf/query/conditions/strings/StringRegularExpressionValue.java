package com.ibm.xtools.emf.query.conditions.strings;

import java.util.regex.Pattern;

import com.ibm.xtools.emf.query.conditions.Condition;

/**
 * The condition that a part of the string of an object matches a regular
 * expression.
 */
public class StringRegularExpressionValue
	extends Condition {

	private final Pattern pattern;

	private final StringAdapter adapter;

	/**
	 * @param regularExpression the expression
	 */
	public StringRegularExpressionValue(String regularExpression) {
		this(regularExpression, StringAdapter.DEFAULT);
	}

	/**
	 * @param regularExpression the expression
	 * @param adapter makes the string of an object
	 */
	public StringRegularExpressionValue(String regularExpression, StringAdapter adapter) {
		// Compiled once; a malformed expression fails here with a PatternSyntaxException, not when
		// an object is tested.
		this.pattern = Pattern.compile(regularExpression);
		this.adapter = adapter;
	}

	public boolean isSatisfied(Object object) {
		String string = adapter.getString(object);
		// find, not matches: a match anywhere is enough, so "b" holds for "abc".
		return string != null && pattern.matcher(string).find();
	}
}
