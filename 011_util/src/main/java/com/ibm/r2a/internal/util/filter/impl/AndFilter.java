/*
 * Combines the filters held in the inherited list with a logical AND, checking them in list order.
 */
package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.Iterator;

/**
 * Satisfied only when every contained filter is satisfied.
 */
public class AndFilter extends AbstractMultiFilterImpl {
	public AndFilter(AbstractFilter f1, AbstractFilter f2) {
		super();
		getFilters().add(f1);
		getFilters().add(f2); 
		setName("And"); //$NON-NLS-1$
	}

	public AndFilter(AbstractFilter f1, AbstractFilter f2, String name) {
		this(f1, f2);
		setName(name);
	}

	public AndFilter() {
		super();
	}
	/**
	 * Stops at the first child that is not satisfied. An empty list, as the no-arg constructor
	 * leaves it, is always satisfied.
	 */
	public boolean satisfies(Object obj) {
		for (Iterator i = getFilters().iterator(); i.hasNext();) {
			 AbstractFilter filter = (AbstractFilter) i.next();
			 if (!filter.satisfies(obj))
			 	return false;
		}
		
		return true;
	}

}
