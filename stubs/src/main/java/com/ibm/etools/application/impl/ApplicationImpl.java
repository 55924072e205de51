/*
 * Stands in for the outside J2EE tooling API (EAR deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.application.impl;

import com.ibm.etools.application.Application;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link Application}.
 */
public class ApplicationImpl extends J2EEEObjectImpl implements Application {

	public String getDisplayName() {
		return string("displayName"); //$NON-NLS-1$
	}

	public void setDisplayName(String value) {
		set("displayName", value); //$NON-NLS-1$
	}

	public EList getModules() {
		return list("modules"); //$NON-NLS-1$
	}

	public EList getSecurityRoles() {
		return list("securityRoles"); //$NON-NLS-1$
	}
}
