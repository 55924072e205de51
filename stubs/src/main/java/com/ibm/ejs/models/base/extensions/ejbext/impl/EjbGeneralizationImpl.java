/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link EjbGeneralization}.
 */
public class EjbGeneralizationImpl extends J2EEEObjectImpl implements EjbGeneralization {

	public EnterpriseBean getSubtype() {
		return (EnterpriseBean) get("subtype"); //$NON-NLS-1$
	}

	public EnterpriseBean getSupertype() {
		return (EnterpriseBean) get("supertype"); //$NON-NLS-1$
	}
}
