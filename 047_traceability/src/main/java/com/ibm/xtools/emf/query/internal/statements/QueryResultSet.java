package com.ibm.xtools.emf.query.internal.statements;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The elements a query found, in the order it found them, and the exception
 * that ended the query early, if one did.
 */
public class QueryResultSet
	extends AbstractSet {

	/**
	 * A LinkedHashSet keeps the order in which elements were found and drops duplicates, so an
	 * element reached twice counts only once toward size() and the limit in SELECT.
	 */
	private final Set eObjects = new LinkedHashSet();

	private Exception exception;

	/**
	 * Creates an empty result.
	 */
	QueryResultSet() {
		super();
	}

	/**
	 * @return the elements found (this result's own set)
	 */
	public Set getEObjects() {
		return eObjects;
	}

	/**
	 * @return the exception that ended the query early, or <code>null</code>
	 */
	public Exception getException() {
		return exception;
	}

	/**
	 * @param exception the exception that ended the query early
	 */
	void setException(Exception exception) {
		this.exception = exception;
	}

	/**
	 * Returns false for an element already held, and size() then stays the same.
	 */
	public boolean add(Object o) {
		return eObjects.add(o);
	}

	public Iterator iterator() {
		return eObjects.iterator();
	}

	public int size() {
		return eObjects.size();
	}
}
