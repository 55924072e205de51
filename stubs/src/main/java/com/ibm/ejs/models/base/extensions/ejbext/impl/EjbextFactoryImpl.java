/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.EjbextPackage;

/**
 * Creates the objects of the EJB extension model.
 */
public final class EjbextFactoryImpl {

	private EjbextFactoryImpl() {
	}

	/** @return the metamodel of the EJB extensions */
	public static EjbextPackage getPackage() {
		return EjbextPackageImpl.INSTANCE;
	}
}
