package com.ibm.xtools.emf.query;

/**
 * The query services that the modeling facade hands to its clients; queries
 * themselves are written as SELECT statements over FROM and WHERE clauses.
 */
public interface IQueryHelper {
	// no services of its own yet
}
