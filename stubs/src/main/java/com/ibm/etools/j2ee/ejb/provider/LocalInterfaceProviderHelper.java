/*
 * Stands in for the outside J2EE tooling API (J2EE navigator providers), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.ejb.provider;

import org.eclipse.jem.java.JavaClass;

import com.ibm.etools.ejb.EnterpriseBean;

/**
 * Shows the local interface of an enterprise bean.
 */
public class LocalInterfaceProviderHelper extends J2EEJavaClassProviderHelper {

	public LocalInterfaceProviderHelper(EnterpriseBean ejb) {
		super(ejb);
	}

	public JavaClass getJavaClass() {
		return getEjb().getLocalInterface();
	}
}
