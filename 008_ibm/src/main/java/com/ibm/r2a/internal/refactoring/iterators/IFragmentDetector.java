package com.ibm.r2a.internal.refactoring.iterators;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Fragment detector predicate.
 * 
 */
public interface IFragmentDetector extends IFragmentPredicate {

	/**
	 * @return the fragment detected or null.
	 */
	VariableDeclarationFragment getFragment();
	
}
