/*
 * Wraps an Object array of setup results that can grow by one boxed int position at a time.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor;

public class SetupResult {

	/** initialisation result */
	private Object[] results;

	public SetupResult() {

	}

	public SetupResult(Object[] results) {
		this.results = results;
	}

	public Object[] getResults() {
		return results;
	}

	public int getResultsNumber() {
		return results.length;
	}

	public void setResults(Object[] results) {
		this.results = results;
	}

	/**
	 * Copies into an array one longer, so length 2 becomes 3 with pos at index 2. results must be
	 * set first.
	 */
	public void addPositionToResults(int pos) {
		Object tmp[] = new Object[results.length + 1];
		for (int idx = 0; idx < results.length; ++idx) {
			tmp[idx] = results[idx];
		}
		tmp[results.length] = new Integer(pos);
		results = tmp;
	}

}
