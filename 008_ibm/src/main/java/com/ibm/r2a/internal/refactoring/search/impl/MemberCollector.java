/*
 * Serves as a JDT search requestor: the search engine calls acceptSearchMatch for each hit, only
 * accurate matches on members outside Javadoc are stored in a JavaSearchResults, and callers read
 * that store afterwards through getResults().
 */
package com.ibm.r2a.internal.refactoring.search.impl;

import com.ibm.r2a.internal.refactoring.search.IJavaSearchResults;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchRequestor;

/**
 * A search requestor that collects some members.
 * 
 */
final class MemberCollector extends SearchRequestor {

	private JavaSearchResults results;

	protected MemberCollector() {
		results = new JavaSearchResults();
	}

	/**
	 * @see SearchRequestor#acceptSearchMatch(org.eclipse.jdt.core.search.SearchMatch)
	 */
	public void acceptSearchMatch(SearchMatch match) {
		// A match must be accurate, name an IMember and lie outside a doc comment; failing any of
		// the three tests drops it.
		if(match.getAccuracy() == SearchMatch.A_ACCURATE && match.getElement() instanceof IMember && ! match.isInsideDocComment()) {
			results.add((IMember)match.getElement());
		}
	}

	/**
	 * @return the matching, when everything is complete.
	 */
	public IJavaSearchResults getResults() {
		// Returns the live store, so calling this before the search ends gives only the hits seen
		// so far.
		return results;
	}
}
