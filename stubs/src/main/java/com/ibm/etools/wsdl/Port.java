/*
 * Stands in for the outside J2EE tooling API (WSDL model), which no registry serves:
 * written from its callers, built on EMF.
 */
package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;

/**
 * A port of a WSDL service.
 */
public interface Port extends EObject {

	String getName();

	void setName(String value);
}
