package com.ibm.r2a.internal.refactoring.iterators;

import org.eclipse.jdt.core.dom.Statement;

/**
 * 
 * A statement predicate.
 * 
 */
public interface IStatementPredicate {

	/**
	 * @param targetStatement the current statement.
	 * @return true if the iteration has to continue otherwise false.
	 */
	boolean hasToContinue(Statement targetStatement);
	
}
