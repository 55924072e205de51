package com.ibm.r2a.internal.engine;

/**
 * This is an extension for the rules when they represent
 * problems in the code.
 */
public interface IProblem extends IRule {
	/**
	 * Severity reported for matches of this problem.
	 */
	public ProblemSeverity getSeverity();
	public void setSeverity(ProblemSeverity severity);
}
