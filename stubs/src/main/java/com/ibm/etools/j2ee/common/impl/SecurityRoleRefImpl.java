/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.SecurityRoleRef;

/**
 * The implementation of {@link SecurityRoleRef}.
 */
public class SecurityRoleRefImpl extends J2EEEObjectImpl implements SecurityRoleRef {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getLink() {
		return string("link"); //$NON-NLS-1$
	}

	public void setLink(String value) {
		set("link", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}
}
