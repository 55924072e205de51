/*
 * Stands in for the outside J2EE tooling API (EAR deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.application;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The root of an enterprise application's deployment descriptor: its modules and security roles.
 */
public interface Application extends EObject {

	String getDisplayName();

	void setDisplayName(String value);

	/** The {@link Module}s of the application. */
	EList getModules();

	/** The security roles of the application. */
	EList getSecurityRoles();
}
