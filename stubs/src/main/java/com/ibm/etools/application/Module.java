/*
 * Stands in for the outside J2EE tooling API (EAR deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.application;

import org.eclipse.emf.ecore.EObject;

/**
 * A module of an enterprise application, named by the URI of its archive.
 */
public interface Module extends EObject {

	String getUri();

	void setUri(String value);
}
