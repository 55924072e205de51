/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.Identity;

/**
 * The implementation of {@link Identity}.
 */
public class IdentityImpl extends J2EEEObjectImpl implements Identity {

	public String getRoleName() {
		return string("roleName"); //$NON-NLS-1$
	}

	public void setRoleName(String value) {
		set("roleName", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}
}
