package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

/**
 * This filter always returns true for any object
 * 
 */
public final class AlwaysTrueFilter extends AbstractFilterImpl {
	/**
	 * Shared instance named "All" that accepts every object, including null.
	 */
	public static final AbstractFilter INSTANCE = new AlwaysTrueFilter("All"); //$NON-NLS-1$

	public AlwaysTrueFilter() {
		super();
	}
	public AlwaysTrueFilter(String name) {
		// The name is assigned after the implicit no-argument super constructor runs.
		setName(name);
	}

	public boolean satisfies(Object obj) {
		return true;
	}
}
