package com.ibm.r2a.internal.util.filter.impl;

/**
 * Checks to see if the object's Class is equal to a given class
 * 
 */
public class ClassEqualsFilter extends AbstractFilterImpl {
	private Object c;
	
	public ClassEqualsFilter(Class base) {
		super();
		// The class is compared with equals, so subclasses of base do not match.
		c = base;
		setName("Class Equals " + base.getName()); //$NON-NLS-1$

	}

	public boolean satisfies(Object obj) {
		// Matches only the exact runtime class of obj.
		return c.equals(obj.getClass());
	}
}
