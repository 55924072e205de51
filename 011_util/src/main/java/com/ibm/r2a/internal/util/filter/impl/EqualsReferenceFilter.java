package com.ibm.r2a.internal.util.filter.impl;

/**
 * Checks to see if the object passed in is the identical object passed to the constructor
 * 
 */
public class EqualsReferenceFilter extends AbstractFilterImpl {
	private Object o;
	
	public EqualsReferenceFilter(Object obj) {
		super();
		o = obj;
		setName("Object Reference Equals");  //$NON-NLS-1$

	}

	public boolean satisfies(Object obj) {
		// Identity comparison, so equal but distinct objects do not match.
		return o == obj;
	}
}
