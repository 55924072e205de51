/*
 * Base for the review filters in this package: it holds a display name fixed at construction, and
 * it bases review identity only on that name, so each subclass only has to supply includes(). Two
 * reviews of different classes with equal names are therefore equal and hash alike, which matters
 * wherever reviews are kept in sets or maps.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

import com.ibm.r2a.internal.engine.ICodeReview;

/**
 * Abstract Code Review implementation.
 */
public abstract class AbstractCodeReview implements ICodeReview {
	
	// ------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------
	
	private String sName;
	
	// ------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------
	
	protected AbstractCodeReview(String name) {
		// The name must be non-null, because hashCode and equals dereference it without a check.
		sName = name;
	}
	
	// ------------------------------------------------------------
	// ICodeReview implementation
	// ------------------------------------------------------------
		
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.ICodeReview#getName()
	 */
	public final String getName() {
		return sName;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Agrees with equals because both use only the name.
		return sName.hashCode();
	}
		
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		// Any ICodeReview qualifies, not only subclasses of this class; a null argument fails the
		// instanceof test and yields false.
		return ((object instanceof ICodeReview)?getName().equals(((ICodeReview)object).getName()):false);
	}

}
