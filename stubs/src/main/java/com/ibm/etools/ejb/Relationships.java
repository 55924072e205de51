/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The relationships of an {@link EJBJar}.
 */
public interface Relationships extends EObject {

	String getDescription();

	void setDescription(String value);

	EList getEjbRelations();

	EJBJar getEjbJar();
}
