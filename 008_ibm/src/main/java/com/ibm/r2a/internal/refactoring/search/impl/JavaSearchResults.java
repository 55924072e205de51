/*
 * Gathers search hits into a MultiMap, using each member's compilation unit as the key;
 * getResults() returns that same map object, so later add() calls show through it.
 */
package com.ibm.r2a.internal.refactoring.search.impl;

import com.ibm.r2a.internal.refactoring.search.IJavaSearchResults;
import com.ibm.r2a.internal.refactoring.utils.MultiMap;

import org.eclipse.jdt.core.IMember;

final class JavaSearchResults implements IJavaSearchResults {

	private MultiMap results;

	protected JavaSearchResults() {
		results = new MultiMap();
	}

	/**
	 * Add the member under its compilation unit.
	 */
	public void add(IMember member) {
		results.put(member.getCompilationUnit(), member);
	}

	public MultiMap getResults() {
		return results;
	}

}
