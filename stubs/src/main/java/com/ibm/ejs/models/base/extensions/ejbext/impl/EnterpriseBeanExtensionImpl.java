/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EnterpriseBeanExtension;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link EnterpriseBeanExtension}.
 */
public class EnterpriseBeanExtensionImpl extends J2EEEObjectImpl implements EnterpriseBeanExtension {

	public EJBJarExtension getEjbJarExtension() {
		return eContainer() instanceof EJBJarExtension ? (EJBJarExtension) eContainer() : null;
	}
}
