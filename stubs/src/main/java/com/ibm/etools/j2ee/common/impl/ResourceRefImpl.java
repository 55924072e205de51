/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.ResourceRef;

/**
 * The implementation of {@link ResourceRef}.
 */
public class ResourceRefImpl extends J2EEEObjectImpl implements ResourceRef {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getType() {
		return string("type"); //$NON-NLS-1$
	}

	public void setType(String value) {
		set("type", value); //$NON-NLS-1$
	}

	public String getAuth() {
		return string("auth"); //$NON-NLS-1$
	}

	public void setAuth(String value) {
		set("auth", value); //$NON-NLS-1$
	}

	public String getResSharingScope() {
		return string("resSharingScope"); //$NON-NLS-1$
	}

	public void setResSharingScope(String value) {
		set("resSharingScope", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}
}
