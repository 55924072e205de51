package com.ibm.xtools.emf.query.conditions.strings;

/**
 * Makes the string that a string condition tests of an object.
 */
public abstract class StringAdapter {

	/** Takes a string as it is, and any other object by its <code>toString</code>. */
	static final StringAdapter DEFAULT = new StringAdapter() {

		public String getString(Object object) {
			// A null object gives null, which the string conditions take as not satisfied.
			return object == null ? null : object.toString();
		}
	};

	/**
	 * @param object an object
	 * @return its string, or <code>null</code>
	 */
	public abstract String getString(Object object);
}
