/*
 * Stands in for the EJB bindings model of an application server (the EJB jar bindings model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.bindings.ejbbnd;

import org.eclipse.emf.ecore.EObject;

/**
 * The server bindings of an EJB jar.
 */
public interface EJBJarBinding extends EObject {

	/** @return the id of the database back end the CMP beans are mapped to now, or null */
	String getCurrentBackendId();
}
