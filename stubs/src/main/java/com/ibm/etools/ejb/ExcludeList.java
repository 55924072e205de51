/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The methods nobody may call.
 */
public interface ExcludeList extends EObject {

	String getDescription();

	void setDescription(String value);

	EList getMethodElements();

	/** The method elements ({@link MethodElement}) of the bean, in order. */
	java.util.List getMethodElements(EnterpriseBean bean);
}
