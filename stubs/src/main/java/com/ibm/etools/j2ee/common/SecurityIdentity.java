/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.EObject;

/**
 * The security identity a bean's methods run with.
 */
public interface SecurityIdentity extends EObject {

	String getDescription();

	void setDescription(String value);

	boolean isRunAsSpecifiedIdentity();

	boolean isUseCallerIdentity();
}
