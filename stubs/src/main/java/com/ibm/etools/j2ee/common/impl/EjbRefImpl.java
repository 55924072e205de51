/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.EjbRef;

/**
 * The implementation of {@link EjbRef}.
 */
public class EjbRefImpl extends J2EEEObjectImpl implements EjbRef {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getLink() {
		return string("link"); //$NON-NLS-1$
	}

	public void setLink(String value) {
		set("link", value); //$NON-NLS-1$
	}

	public String getType() {
		return string("type"); //$NON-NLS-1$
	}

	public void setType(String value) {
		set("type", value); //$NON-NLS-1$
	}

	public String getHome() {
		return string("home"); //$NON-NLS-1$
	}

	public void setHome(String value) {
		set("home", value); //$NON-NLS-1$
	}

	public String getRemote() {
		return string("remote"); //$NON-NLS-1$
	}

	public void setRemote(String value) {
		set("remote", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public boolean isLocal() {
		return false;
	}

	public EnterpriseBean getLinkedEjb(EJBJar ejbJar) {
		String link = getLink();
		if (link == null || ejbJar == null)
			return null;
		return ejbJar.getEnterpriseBeanNamed(link.substring(link.indexOf('#') + 1));
	}
}
