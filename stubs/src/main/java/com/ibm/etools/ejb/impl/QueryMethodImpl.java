/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.QueryMethod;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link QueryMethod}.
 */
public class QueryMethodImpl extends J2EEEObjectImpl implements QueryMethod {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getParms() {
		return string("parms"); //$NON-NLS-1$
	}

	public void setParms(String value) {
		set("parms", value); //$NON-NLS-1$
	}
}
