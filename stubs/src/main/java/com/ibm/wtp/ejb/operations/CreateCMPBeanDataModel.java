/*
 * Stands in for the outside J2EE tooling's data model of a new CMP entity bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A new entity bean with container managed persistence, of CMP version "1.x" or "2.x".
 */
public class CreateCMPBeanDataModel extends CreateEntityBeanDataModel {

	/** The CMP version, "1.x" or "2.x". */
	public static final String CMP_VERSION = "CreateCMPBeanDataModel.CMP_VERSION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(CMP_VERSION);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (CMP_VERSION.equals(propertyName))
			return "2.x"; //$NON-NLS-1$
		return super.getDefaultProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new CreateCMPBeanOperation(this);
	}
}
