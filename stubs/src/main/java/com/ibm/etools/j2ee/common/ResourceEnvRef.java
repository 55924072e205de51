/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A reference of a component to an administered object.
 */
public interface ResourceEnvRef extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getDescription();

	void setDescription(String value);
}
