package com.ibm.xtools.emf.query.internal.statements;

/**
 * A query over model elements that can be run.
 */
public abstract class QueryStatement {

	/**
	 * Runs the query.
	 * 
	 * @return the elements found; a failure while running is held by the
	 *         result rather than thrown
	 */
	public abstract QueryResultSet execute();
}
