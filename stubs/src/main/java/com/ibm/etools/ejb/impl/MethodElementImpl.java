/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.MethodElementKind;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link MethodElement}.
 */
public class MethodElementImpl extends J2EEEObjectImpl implements MethodElement {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getParms() {
		return string("parms"); //$NON-NLS-1$
	}

	public void setParms(String value) {
		set("parms", value); //$NON-NLS-1$
	}

	public MethodElementKind getType() {
		return (MethodElementKind) get("type"); //$NON-NLS-1$
	}

	public void setType(MethodElementKind value) {
		set("type", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public EnterpriseBean getEnterpriseBean() {
		return (EnterpriseBean) get("enterpriseBean"); //$NON-NLS-1$
	}

	public void setEnterpriseBean(EnterpriseBean value) {
		set("enterpriseBean", value); //$NON-NLS-1$
	}
}
