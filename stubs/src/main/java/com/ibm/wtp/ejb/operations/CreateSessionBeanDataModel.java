/*
 * Stands in for the outside J2EE tooling's data model of a new session bean,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A new session bean: stateless unless {@link #SESSION_TYPE} says otherwise, with container
 * managed transactions unless {@link #TRANSACTION_TYPE} is 0 (bean managed).
 */
public class CreateSessionBeanDataModel extends CreateEnterpriseBeanWithClientViewDataModel {

	/** The transaction type: 0 bean managed, 1 container managed. */
	public static final String TRANSACTION_TYPE = "CreateSessionBeanDataModel.transactionType"; //$NON-NLS-1$

	/** The name of the transaction type, "Bean" or "Container". */
	public static final String TRANSACTION_TYPE_NAME = "CreateSessionBeanDataModel.transactionTypeName"; //$NON-NLS-1$

	/** The session type name, "Stateless" or "Stateful". */
	public static final String SESSION_TYPE = "CreateSessionBeanDataModel.sessionType"; //$NON-NLS-1$

	/** Whether the bean gets a web service endpoint interface. */
	public static final String ADD_SERVICE_ENDPOINT = "CreateSessionBeanDataModel.ADD_SERVICE_ENDPOINT"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(TRANSACTION_TYPE);
		addValidBaseProperty(TRANSACTION_TYPE_NAME);
		addValidBaseProperty(SESSION_TYPE);
		addValidBaseProperty(ADD_SERVICE_ENDPOINT);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (TRANSACTION_TYPE.equals(propertyName))
			return Integer.valueOf(1);
		if (TRANSACTION_TYPE_NAME.equals(propertyName))
			return "Container"; //$NON-NLS-1$
		if (SESSION_TYPE.equals(propertyName))
			return "Stateless"; //$NON-NLS-1$
		if (ADD_SERVICE_ENDPOINT.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new CreateSessionBeanOperation(this);
	}
}
