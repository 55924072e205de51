/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.ResourceEnvRef;

/**
 * The implementation of {@link ResourceEnvRef}.
 */
public class ResourceEnvRefImpl extends J2EEEObjectImpl implements ResourceEnvRef {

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

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}
}
