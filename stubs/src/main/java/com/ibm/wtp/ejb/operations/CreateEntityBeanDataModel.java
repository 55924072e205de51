/*
 * Stands in for the outside J2EE tooling's data model of a new entity bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A new entity bean (bean managed persistence) with its key class.
 */
public class CreateEntityBeanDataModel extends CreateEnterpriseBeanWithClientViewDataModel {

	/** The qualified name of the key class; <code>java.lang.String</code> when not set. */
	public static final String KEY_CLASS_NAME = "CreateEntityBeanDataModel.KEY_CLASS_NAME"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(KEY_CLASS_NAME);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (KEY_CLASS_NAME.equals(propertyName))
			return "java.lang.String"; //$NON-NLS-1$
		return super.getDefaultProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new CreateEntityBeanOperation(this);
	}
}
