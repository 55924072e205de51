package com.ibm.r2a.internal.refactoring.search;

import com.ibm.r2a.internal.refactoring.utils.MultiMap;

/**
 * The MultiMap is keyed by compilation unit, with the matching members as values.
 */
public interface IJavaSearchResults {

	/**
	 * @return the constructed map between compilation units and the matching members found in them. 
	 */
	public abstract MultiMap getResults();

}
