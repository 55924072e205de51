/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A security role of an application or module.
 */
public interface SecurityRole extends EObject {

	String getRoleName();

	void setRoleName(String value);

	String getDescription();

	void setDescription(String value);
}
