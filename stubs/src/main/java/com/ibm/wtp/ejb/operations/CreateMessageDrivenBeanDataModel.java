/*
 * Stands in for the outside J2EE tooling's data model of a new message-driven bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A new message-driven bean: it has no client view.
 */
public class CreateMessageDrivenBeanDataModel extends CreateEnterpriseBeanWithClientViewDataModel {

	protected Object getDefaultProperty(String propertyName) {
		if (ADD_REMOTE.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new CreateMessageDrivenBeanOperation(this);
	}
}
