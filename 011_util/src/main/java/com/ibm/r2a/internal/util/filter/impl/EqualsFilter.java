package com.ibm.r2a.internal.util.filter.impl;

/**
 * Checks to see if the object passed in is equal to the object passed to the constructor
 * 
 */
public class EqualsFilter extends AbstractFilterImpl {
	private Object o;
	
	public EqualsFilter(Object obj) {
		super();
		o = obj;
		setName("Object Equals");  //$NON-NLS-1$

	}

	public boolean satisfies(Object obj) {
		// Uses the stored object's equals method, so the stored object decides what counts as
		// equal.
		return o.equals(obj);
	}
}
