package com.ibm.r2a.internal.refactoring.search.impl;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * A selector that always validates the given IType.
 * 
 */
final class AlwaysTrueTypeSelector implements ITypeSelector {

	/**
	 * @see com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector#getAccurateNode()
	 */
	public TypeDeclaration getAccurateNode() {
		// No AST node is ever matched, so callers must accept a null result here.
		return null;
	}

	/**
	 * Always returns true.
	 * @see com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector#isAccurate(org.eclipse.jdt.core.IType)
	 */
	public boolean isAccurate(IType type) {
		// Every candidate is accepted, so search results are limited only by the collector's own
		// match filter.
		return true;
	}

}
