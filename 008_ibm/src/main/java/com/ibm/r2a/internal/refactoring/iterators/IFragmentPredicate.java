package com.ibm.r2a.internal.refactoring.iterators;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * 
 * For each method implementing this class will be applied
 * on all variable fragments.
 * 
 */
public interface IFragmentPredicate {

	/**
	 * Return true if the iteration has to continue with the next
	 * fragment.
	 * 
	 * @param fragment the current fragment.
	 * @return true if the iteration has to continue, false otherwise.
	 */
	boolean hasToContinue(VariableDeclarationFragment fragment);
	
}
