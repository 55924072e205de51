/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import org.eclipse.emf.ecore.EReference;

/**
 * The factory of the EJB model; gives the features of its package.
 */
public class EjbFactoryImpl {

	private static final EjbFactoryImpl PACKAGE = new EjbFactoryImpl();

	/** @return the package's features */
	public static EjbFactoryImpl getPackage() {
		return PACKAGE;
	}

	/** @return the reference from a CMP entity bean to its queries */
	public EReference getContainerManagedEntity_Queries() {
		return (EReference) EjbPackageImpl.CONTAINER_MANAGED_ENTITY.getEStructuralFeature("queries"); //$NON-NLS-1$
	}
}
