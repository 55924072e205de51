/*
 * Stands in for the outside J2EE tooling API (J2EE navigator providers), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.ejb.provider;

import org.eclipse.jem.java.JavaClass;

import com.ibm.etools.ejb.EnterpriseBean;

/**
 * Shows the remote interface of an enterprise bean.
 */
public class RemoteInterfaceProviderHelper extends J2EEJavaClassProviderHelper {

	public RemoteInterfaceProviderHelper(EnterpriseBean ejb) {
		super(ejb);
	}

	public JavaClass getJavaClass() {
		return getEjb().getRemoteInterface();
	}
}
