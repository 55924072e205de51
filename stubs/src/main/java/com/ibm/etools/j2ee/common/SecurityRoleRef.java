/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A reference of a bean to a security role: its name in code and the role it links to.
 */
public interface SecurityRoleRef extends EObject {

	String getName();

	void setName(String value);

	String getLink();

	void setLink(String value);

	String getDescription();

	void setDescription(String value);
}
