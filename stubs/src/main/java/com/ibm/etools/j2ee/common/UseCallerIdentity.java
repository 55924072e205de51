/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

/**
 * A bean runs with its caller's identity.
 */
public interface UseCallerIdentity extends SecurityIdentity {
}
