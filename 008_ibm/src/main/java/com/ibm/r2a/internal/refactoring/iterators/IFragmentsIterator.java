package com.ibm.r2a.internal.refactoring.iterators;

/**
 * 
 * Iterates on all fragments.
 * 
 */
public interface IFragmentsIterator {
	
	/**
	 * Iterates on all fragments.
	 * 
	 * @param predicate the predicate to apply on each fragment.
	 * @return true if all the fragments have to be continued otherwise false.
	 */
	boolean iterateAll(IFragmentPredicate predicate);

}
