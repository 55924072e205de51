/*
 * Collects, for the JDT search engine, the methods from accurate matches outside doc comments that
 * the given IMethodSelector also accepts; getMethods() copies them into an array once the search
 * has run.
 */
package com.ibm.r2a.internal.refactoring.search.impl;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.IMethodSelector;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchRequestor;

final class MethodCollector extends SearchRequestor {

	private List methods;
	private IMethodSelector selector;

	public MethodCollector(IMethodSelector accepter) {
		super();
		methods = new LinkedList();
		selector = accepter;
	}

	/**
	 * @see SearchMatch
	 */
	public void acceptSearchMatch(SearchMatch match) {
		// isValidMatch runs first, so the cast to IMethod happens only after the element is known
		// to be an IMethod, and the selector never sees another element type.
		if (isValidMatch(match) && selector.isAccurate((IMethod)match.getElement())) {
			methods.add(match.getElement());
		}
	}

	/**
	 * Return the matches result of the search request.
	 * @return the matching methods, when everything is complete.
	 */
	public IMethod[] getMethods() {
		// The LinkedList keeps duplicates, so a method matched twice appears twice in the returned
		// array.
		return (IMethod[])methods.toArray(new IMethod[methods.size()]); 
	}

	private boolean isValidMatch(SearchMatch match) {
		return match.getAccuracy() == SearchMatch.A_ACCURATE && match.getElement() instanceof IMethod && ! match.isInsideDocComment();
	}

}
