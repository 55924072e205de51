/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.Multiplicity;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link Multiplicity}.
 */
public class MultiplicityImpl extends J2EEEObjectImpl implements Multiplicity {

	public int getLower() {
		return ((Integer) get("lower")).intValue(); //$NON-NLS-1$
	}

	public int getUpper() {
		return ((Integer) get("upper")).intValue(); //$NON-NLS-1$
	}

	/** Prints as "lower..upper", "*" for an unbounded upper bound. */
	public String toString() {
		return getLower() + ".." + (getUpper() < 0 ? "*" : String.valueOf(getUpper())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
