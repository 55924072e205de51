/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import org.eclipse.emf.ecore.EObject;

/**
 * The extension of one enterprise bean.
 */
public interface EnterpriseBeanExtension extends EObject {

	/** @return the jar extension holding this one */
	EJBJarExtension getEjbJarExtension();
}
