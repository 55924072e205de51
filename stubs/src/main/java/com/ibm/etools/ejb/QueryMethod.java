/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.EObject;

/**
 * The method a {@link Query} belongs to.
 */
public interface QueryMethod extends EObject {

	String getName();

	void setName(String value);

	String getParms();

	void setParms(String value);
}
