/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import com.ibm.etools.ejb.EnterpriseBean;

import org.eclipse.emf.ecore.EObject;

/**
 * The inheritance of one bean (the subtype) from another (the supertype).
 */
public interface EjbGeneralization extends EObject {

	/** @return the inheriting bean */
	EnterpriseBean getSubtype();

	/** @return the inherited bean */
	EnterpriseBean getSupertype();
}
