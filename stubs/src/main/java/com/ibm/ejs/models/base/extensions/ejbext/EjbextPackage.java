/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import org.eclipse.emf.ecore.EReference;

/**
 * The metamodel of the EJB extensions.
 */
public interface EjbextPackage {

	/** @return the reference from a CMP entity extension to its finder descriptors */
	EReference getContainerManagedEntityExtension_FinderDescriptors();
}
