package com.ibm.r2a.internal.refactoring.iterators;

/**
 * Iterator on a set of method declaration.
 * 
 */
public interface IMethodDeclarationIterator {

	/**
	 * 
	 * Iterate on all methods declaration.
	 * 
	 * @param predicate the predicate to be applied on each method declaration.
	 * @return true if all methods declaration have to be continued, false otherwise
	 */
	boolean iterateAll(IMethodDeclarationPredicate predicate);
	
}
