/*
 * Stands in for the outside J2EE tooling's data model of an EJB client JAR project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * The data of moving an EJB project's client classes into its client JAR project: the EJB
 * project ({@link #PROJECT_NAME}) and the client project ({@link #CLIENT_PROJECT_NAME}). Callers
 * run their own operations on it; it has no default operation.
 */
public class EJBClientProjectDataModel extends EditModelOperationDataModel {

	/** The name of the EJB client JAR project. */
	public static final String CLIENT_PROJECT_NAME = "EJBClientProjectDataModel.CLIENT_PROJECT_NAME"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(CLIENT_PROJECT_NAME);
	}

	public WTPOperation getDefaultOperation() {
		return null;
	}
}
