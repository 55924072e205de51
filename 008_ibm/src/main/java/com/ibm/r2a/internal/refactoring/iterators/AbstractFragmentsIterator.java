/*
 * Runs a predicate over the variable declaration fragments that a subclass supplies, and stops at
 * the first fragment for which the predicate declines to continue.
 */
package com.ibm.r2a.internal.refactoring.iterators;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * 
 * Abstract Fragment iterator.
 * 
 */
abstract class AbstractFragmentsIterator implements IFragmentsIterator {

	/**
	 * @return the fragments.
	 */
	protected abstract List getFragments();
	
	public final boolean iterateAll(IFragmentPredicate predicate) {
		for (Iterator iter = getFragments().iterator();iter.hasNext();) {
			if (!predicate.hasToContinue((VariableDeclarationFragment)iter.next())) {
				return false;
			}
		}
		// Also returned when the fragment list is empty.
		return true;
	}

}
