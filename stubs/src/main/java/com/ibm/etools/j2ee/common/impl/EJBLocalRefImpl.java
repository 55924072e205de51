/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.EJBLocalRef;

/**
 * The implementation of {@link EJBLocalRef}.
 */
public class EJBLocalRefImpl extends EjbRefImpl implements EJBLocalRef {

	public String getLocalHome() {
		return string("localHome"); //$NON-NLS-1$
	}

	public void setLocalHome(String value) {
		set("localHome", value); //$NON-NLS-1$
	}

	public String getLocal() {
		return string("local"); //$NON-NLS-1$
	}

	public void setLocal(String value) {
		set("local", value); //$NON-NLS-1$
	}

	public boolean isLocal() {
		return true;
	}
}
