/*
 * Stands in for the outside J2EE tooling's data model of the removal of enterprise beans,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * The beans ({@link #BEANS_TO_BE_DELETED}, a list) to remove from the descriptor of the project.
 */
public class DeleteEnterpriseBeanDataModel extends EditModelOperationDataModel {

	public static final String BEANS_TO_BE_DELETED = "DeleteEnterpriseBeanDataModel.BEANS_TO_BE_DELETED"; //$NON-NLS-1$

	/** The shell to ask in, if asking is needed. */
	public static final String SHELL = "DeleteEnterpriseBeanDataModel.SHELL"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(BEANS_TO_BE_DELETED);
		addValidBaseProperty(SHELL);
	}

	public WTPOperation getDefaultOperation() {
		return new DeleteEnterpriseBeanOperation(this);
	}
}
