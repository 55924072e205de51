/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.MethodTransaction;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link MethodTransaction}.
 */
public class MethodTransactionImpl extends J2EEEObjectImpl implements MethodTransaction {

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public String getTransactionAttribute() {
		return string("transactionAttribute"); //$NON-NLS-1$
	}

	public void setTransactionAttribute(String value) {
		set("transactionAttribute", value); //$NON-NLS-1$
	}

	public EList getMethodElements() {
		return list("methodElements"); //$NON-NLS-1$
	}
}
