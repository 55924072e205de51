/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.EObject;

/**
 * A finder or select query of a CMP 2.x bean.
 */
public interface Query extends EObject {

	String getDescription();

	void setDescription(String value);

	String getEjbQL();

	void setEjbQL(String value);

	QueryMethod getQueryMethod();

	void setQueryMethod(QueryMethod value);
}
