/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.EObject;

/**
 * An environment entry of a component.
 */
public interface EnvEntry extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getValue();

	void setValue(String value);

	String getDescription();

	void setDescription(String value);
}
