/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.EObject;

/**
 * Names one method (or all, <code>*</code>) of a bean: its name, the client view and the parameter types (blank separated).
 */
public interface MethodElement extends EObject {

	String getName();

	void setName(String value);

	String getParms();

	void setParms(String value);

	MethodElementKind getType();

	void setType(MethodElementKind value);

	String getDescription();

	void setDescription(String value);

	EnterpriseBean getEnterpriseBean();

	void setEnterpriseBean(EnterpriseBean value);
}
