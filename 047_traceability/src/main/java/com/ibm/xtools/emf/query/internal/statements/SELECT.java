package com.ibm.xtools.emf.query.internal.statements;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * A query that selects, from the elements of a FROM clause, those that
 * satisfy the condition of a WHERE clause.
 */
public class SELECT
	extends QueryStatement {

	private final int maximumResultSize;

	private final boolean cancellable;

	private final FROM from;

	private final WHERE where;

	private final IProgressMonitor monitor;

	/**
	 * @param from the elements to look at
	 * @param where the condition the selected elements satisfy
	 */
	public SELECT(FROM from, WHERE where) {
		this(0, from, where);
	}

	/**
	 * @param maximumResultSize the number of elements after which the query
	 *            stops, or 0 for no limit
	 * @param from the elements to look at
	 * @param where the condition the selected elements satisfy
	 */
	public SELECT(int maximumResultSize, FROM from, WHERE where) {
		this(maximumResultSize, false, from, where, null);
	}

	/**
	 * @param maximumResultSize the number of elements after which the query
	 *            stops, or 0 for no limit
	 * @param cancellable whether the query stops when the monitor is
	 *            cancelled
	 * @param from the elements to look at
	 * @param where the condition the selected elements satisfy
	 * @param monitor reports the progress of the query, or <code>null</code>
	 */
	public SELECT(int maximumResultSize, boolean cancellable, FROM from, WHERE where,
			IProgressMonitor monitor) {
		this.maximumResultSize = maximumResultSize;
		this.cancellable = cancellable;
		this.from = from;
		this.where = where;
		// A null monitor is replaced here so that execute() can call it without checks.
		this.monitor = monitor == null ? new NullProgressMonitor() : monitor;
	}

	/**
	 * Walks the elements of the FROM clause and keeps those that satisfy the
	 * WHERE clause, until the walk ends, the maximum number is found or (when
	 * cancellable) the monitor is cancelled. An exception ends the query; it is
	 * kept by the result, which holds the elements found until then.
	 */
	public QueryResultSet execute() {
		QueryResultSet result = new QueryResultSet();
		monitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
		try {
			FROM.Walk walk = from.walk();
			while (walk.hasNext()) {
				// Checked before the next element is taken, so a cancelled query still returns the
				// matches found so far, with no exception set.
				if (cancellable && monitor.isCanceled()) {
					break;
				}
				EObject eObject = (EObject) walk.next();
				if (where.matches(eObject)) {
					result.add(eObject);
					// The limit counts matches, not visited elements, and 0 or a negative value
					// means no limit. With a limit of 3, the walk stops right after the third
					// match, before that element's prune check and worked(1).
					if (maximumResultSize > 0 && result.size() >= maximumResultSize) {
						break;
					}
				}
				// Pruning is asked for every visited element, matched or not. It leaves out the
				// elements this one contains, not the element itself.
				if (where.shouldPrune(eObject)) {
					walk.prune();
				}
				monitor.worked(1);
			}
		} catch (Exception e) {
			result.setException(e);
		} finally {
			// Runs even when an exception ends the walk, so every beginTask is paired with done().
			monitor.done();
		}
		return result;
	}
}
