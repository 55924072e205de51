/*
 * Stands in for the outside J2EE tooling API (J2EE navigator providers), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.ejb.provider;

import org.eclipse.jem.java.JavaClass;

import com.ibm.etools.ejb.EnterpriseBean;

/**
 * Shows the home interface of an enterprise bean.
 */
public class HomeInterfaceProviderHelper extends J2EEJavaClassProviderHelper {

	public HomeInterfaceProviderHelper(EnterpriseBean ejb) {
		super(ejb);
	}

	public JavaClass getJavaClass() {
		return getEjb().getHomeInterface();
	}
}
