/*
 * Stands in for the outside J2EE tooling's data model that removes references, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * The references to remove (EJB, service, resource or security role references of beans), as a
 * structured selection.
 */
public class RemoveReferenceDataModel extends EditModelOperationDataModel {

	public static final String STRUCTURED_SELETION = "RemoveReferenceDataModel.STRUCTURED_SELETION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(STRUCTURED_SELETION);
	}

	public WTPOperation getDefaultOperation() {
		return new RemoveReferenceOperation(this);
	}
}
