/*
 * Joins two filters into one AndFilter that holds both, in the order given, so callers can pass
 * the result wherever one AbstractFilter is expected.
 */
package com.ibm.r2a.internal.command.line.internal.utils;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;

/**
 * <p>
 * Utility methods to combine filters.
 * </p> 
 *
 */
public class FilterUtils {

	public static AbstractFilter createAndFilter (AbstractFilter firstFilter, AbstractFilter secondFilter){
	
		AndFilter andFilter = new AndFilter();
		andFilter.getFilters().add(firstFilter);
		andFilter.getFilters().add(secondFilter);
		return andFilter;
	}
	
	private FilterUtils(){
	}
}
