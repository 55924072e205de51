/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A reference of a component to a resource manager connection factory.
 */
public interface ResourceRef extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getAuth();

	void setAuth(String value);

	String getResSharingScope();

	void setResSharingScope(String value);

	String getDescription();

	void setDescription(String value);
}
