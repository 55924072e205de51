/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.UseCallerIdentity;

/**
 * The implementation of {@link UseCallerIdentity}.
 */
public class UseCallerIdentityImpl extends SecurityIdentityImpl implements UseCallerIdentity {

	public boolean isUseCallerIdentity() {
		return true;
	}
}
