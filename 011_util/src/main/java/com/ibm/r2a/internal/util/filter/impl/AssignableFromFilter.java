package com.ibm.r2a.internal.util.filter.impl;

/**
 * Checks if a given base class is assignable from a Class.
 * The object passed to satisfies must be a Class
 * 
 */
public class AssignableFromFilter extends AbstractFilterImpl {
	private Class cBase;
	
	public AssignableFromFilter(Class base) {
		super();
		cBase = base;
		setName("Assignable from " + base.getName()); //$NON-NLS-1$

	}

	/**
	 * Any non-Class argument, including null, fails instead of throwing.
	 */
	public boolean satisfies(Object obj) {
		if (!(obj instanceof Class))
			return false;
		
		// Succeeds when the tested class is cBase or a subtype, e.g. base Number accepts
		// Integer.class.
		return cBase.isAssignableFrom((Class)obj);
	}
}
