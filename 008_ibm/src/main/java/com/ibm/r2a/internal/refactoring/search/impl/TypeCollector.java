package com.ibm.r2a.internal.refactoring.search.impl;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchRequestor;

/**
 * A type collector that collects the accurate type matches accepted by a
 * given selector.
 * 
 */
final class TypeCollector extends SearchRequestor {

	private ITypeSelector selector;
	private List types;

	public TypeCollector(ITypeSelector accepter) {
		types = new LinkedList();
		selector = accepter;
	}

	public void acceptSearchMatch(SearchMatch match) {
		// isValidMatch proves the element is an IType before the cast, and because of the
		// short-circuit the selector never sees a non-type.
		if (isValidMatch(match) && selector.isAccurate((IType)match.getElement())) {
			types.add(match.getElement());
		}
	}

	/**
	 * Return the matches result of the search request.
	 * @return the matching types, when everything is complete.
	 */
	public IType[] getTypes() {
		return (IType[])types.toArray(new IType[types.size()]); 
	}

	private boolean isValidMatch(SearchMatch match) {
		// Inaccurate matches and Javadoc references are excluded, so potential matches never reach
		// the selector.
		return match.getAccuracy() == SearchMatch.A_ACCURATE && match.getElement() instanceof IType && ! match.isInsideDocComment();
	}

}
