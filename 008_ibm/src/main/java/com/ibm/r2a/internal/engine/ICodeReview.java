package com.ibm.r2a.internal.engine;

/**
 * A code review is considered a group of rules that
 * are enabled for a particular purpose
 */
public interface ICodeReview {
	/**
	 * Get the name of the code review
	 * @return the name of the code review
	 */
	public String getName();

	/**
	 * Determines whether the code review includes the given
	 * algorithm
	 * @param algorithm
	 */
	public boolean includes(IEngineAlgorithm algorithm);
}
