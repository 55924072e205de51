/*
 * Stands in for the outside J2EE tooling API (J2EE navigator providers), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.ejb.provider;

import org.eclipse.jem.java.JavaClass;

import com.ibm.etools.ejb.EnterpriseBean;

/**
 * Stands in a view for one Java class of an enterprise bean (its bean class or one of its client-view
 * interfaces).
 */
public abstract class J2EEJavaClassProviderHelper {

	private final EnterpriseBean ejb;

	protected J2EEJavaClassProviderHelper(EnterpriseBean ejb) {
		this.ejb = ejb;
	}

	public EnterpriseBean getEjb() {
		return ejb;
	}

	/** The Java class of the bean this helper shows. */
	public abstract JavaClass getJavaClass();

	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && ((J2EEJavaClassProviderHelper) other).ejb == ejb;
	}

	public int hashCode() {
		return getClass().hashCode() ^ (ejb == null ? 0 : ejb.hashCode());
	}
}
