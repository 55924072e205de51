package com.ibm.r2a.internal.refactoring.iterators;

import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * 
 * Methods iterator. An array of MethodDeclaration on which
 * an iteration can apply.
 * 
 */
public final class MethodsIterator implements IMethodDeclarationIterator {

	/** the array of method declaration */
	private final MethodDeclaration[] methods;

	/**
	 * Build a new <code>MethodsIterator</code>.
	 * 
	 * @param methods the array of methods.
	 */
	public MethodsIterator(MethodDeclaration[] methods) {
		this.methods = methods;
	}

	/**
	 * Applies the predicate in array order and returns false as soon as one asks to stop; an empty
	 * array gives true.
	 */
	public boolean iterateAll(IMethodDeclarationPredicate predicate) {
		for (int i=0;i<methods.length;i++) {
			if (!predicate.hasToContinue(methods[i])) {
				return false;
			}
		}
		return true;
	}

}
