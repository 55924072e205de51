/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.SecurityIdentity;

/**
 * The implementation of {@link SecurityIdentity}.
 */
public abstract class SecurityIdentityImpl extends J2EEEObjectImpl implements SecurityIdentity {

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public boolean isRunAsSpecifiedIdentity() {
		return false;
	}

	public boolean isUseCallerIdentity() {
		return false;
	}
}
