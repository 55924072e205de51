/*
 * Stands in for the outside J2EE tooling's data model of a new bean with client views,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

/**
 * A new enterprise bean with a local and/or a remote client view.
 */
public abstract class CreateEnterpriseBeanWithClientViewDataModel extends CreateEnterpriseBeanDataModel {

	/** Whether the bean gets a local home and local interface. */
	public static final String ADD_LOCAL = "CreateEnterpriseBeanWithClientViewDataModel.addLocal"; //$NON-NLS-1$

	/** Whether the bean gets a home and remote interface. */
	public static final String ADD_REMOTE = "CreateEnterpriseBeanWithClientViewDataModel.addRemote"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(ADD_LOCAL);
		addValidBaseProperty(ADD_REMOTE);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (ADD_LOCAL.equals(propertyName))
			return Boolean.FALSE;
		if (ADD_REMOTE.equals(propertyName))
			return Boolean.TRUE;
		return super.getDefaultProperty(propertyName);
	}
}
