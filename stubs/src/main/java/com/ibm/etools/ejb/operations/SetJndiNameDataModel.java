/*
 * Stands in for the application server tools' data model of a bean's JNDI name,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.EnterpriseBean;

/**
 * The JNDI name to bind a bean to.
 */
public class SetJndiNameDataModel {

	private EnterpriseBean ejb;

	private String jndiName;

	public EnterpriseBean getEJB() {
		return ejb;
	}

	public void setEJB(EnterpriseBean ejb) {
		this.ejb = ejb;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}
}
