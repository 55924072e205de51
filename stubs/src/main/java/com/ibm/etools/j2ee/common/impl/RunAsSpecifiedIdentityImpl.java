/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.Identity;
import com.ibm.etools.j2ee.common.RunAsSpecifiedIdentity;

/**
 * The implementation of {@link RunAsSpecifiedIdentity}.
 */
public class RunAsSpecifiedIdentityImpl extends SecurityIdentityImpl implements RunAsSpecifiedIdentity {

	public Identity getIdentity() {
		return (Identity) get("identity"); //$NON-NLS-1$
	}

	public void setIdentity(Identity value) {
		set("identity", value); //$NON-NLS-1$
	}

	public boolean isRunAsSpecifiedIdentity() {
		return true;
	}
}
