package com.ibm.r2a.internal.engine.tagcondition.results.java.impl;

/**
 * A result that keeps only the class of the matched data and its source
 * range (start inclusive, end exclusive).
 */
public class ASTResult {

	/**
	 * Only the class is kept, so the result holds no reference to the matched data.
	 */
	private final Class type;
	private final int start;
	/**
	 * Exclusive, so the length is end - start: 10 to 15 covers 5 characters.
	 */
	private final int end;

	public ASTResult(Class type, int start, int end) {
		this.type = type;
		this.start = start;
		this.end = end;
	}

	public Class getType() {
		return type;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
