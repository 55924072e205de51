package com.ibm.r2a.internal.refactoring.search.impl;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.IMethodSelector;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * A selector that always validates the given IMethod.
 * 
 */
final class AlwaysTrueMethodSelector implements IMethodSelector {

	/**
	 * @see IMethodSelector#getAccurateNode()
	 */
	public MethodDeclaration getAccurateNode() {
		// No AST node is ever matched, so callers must accept a null result here.
		return null;
	}

	/**
	 * @see IMethodSelector#isAccurate(org.eclipse.jdt.core.IMethod)
	 */
	public boolean isAccurate(IMethod method) {
		// Every candidate is accepted, so search results are limited only by the collector's own
		// match filter.
		return true;
	}

}
