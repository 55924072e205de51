package com.ibm.r2a.internal.refactoring.iterators;

import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * 
 * For each method implementing this class will be applied
 * on all method declaration.
 * 
 */
public interface IMethodDeclarationPredicate {

	/**
	 * Return true if the iteration has to continue with the next
	 * method declaration.
	 * 
	 * @param methodDeclaration the current method declaration.
	 * @return true if the iteration has to continue, false otherwise.
	 */
	boolean hasToContinue(MethodDeclaration methodDeclaration);
	
}
