/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

/**
 * A bean runs as the given role.
 */
public interface RunAsSpecifiedIdentity extends SecurityIdentity {

	Identity getIdentity();

	void setIdentity(Identity value);
}
