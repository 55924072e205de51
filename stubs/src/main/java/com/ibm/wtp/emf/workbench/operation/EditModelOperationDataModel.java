/*
 * Stands in for the outside J2EE tooling's data model of an operation on a project's edit model,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.emf.workbench.operation;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * The data of an operation that changes the models of one project: the project and the id of
 * the edit model it works through.
 */
public abstract class EditModelOperationDataModel extends WTPOperationDataModel {

	/** The name of the project the operation works on. */
	public static final String PROJECT_NAME = "EditModelOperationDataModel.PROJECT_NAME"; //$NON-NLS-1$

	/** The id of the edit model the operation works through. */
	public static final String EDIT_MODEL_ID = "EditModelOperationDataModel.EDIT_MODEL_ID"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(PROJECT_NAME);
		addValidBaseProperty(EDIT_MODEL_ID);
	}
}
