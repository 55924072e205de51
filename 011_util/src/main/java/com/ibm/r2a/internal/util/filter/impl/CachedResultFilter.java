package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * This filter is a wrapper for another filter.
 * Results of calls to satisfies are remembered.
 * 
 */
public class CachedResultFilter extends AbstractFilterImpl {
	/**
	 * The wrapper takes the name of the wrapped filter.
	 */
	public CachedResultFilter(AbstractFilter f) {
		super();
		filter = f;
		setName(f.getName());
	}

	public boolean satisfies(Object obj) {
		// Results are keyed by the object's equals and hashCode, so equal objects share one cached
		// answer.
		Boolean result = (Boolean) ht.get(obj);
		
		if (result == null) {
			// The wrapped filter runs only on the first query for each key.
			result = filter.satisfies(obj) ? Boolean.TRUE : Boolean.FALSE;
			ht.put(obj, result);
		}
		
		return (boolean) result;
	}
	
	/**
	 * The cache is never cleared, so it holds a reference to every object tested.
	 */
	private Map ht = new HashMap(500);
	private AbstractFilter filter;
}
