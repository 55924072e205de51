/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The transaction attribute of some methods.
 */
public interface MethodTransaction extends EObject {

	String getDescription();

	void setDescription(String value);

	String getTransactionAttribute();

	void setTransactionAttribute(String value);

	EList getMethodElements();
}
