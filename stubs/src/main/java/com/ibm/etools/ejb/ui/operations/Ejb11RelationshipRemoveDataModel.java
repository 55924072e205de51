/*
 * Stands in for the outside J2EE tooling's data model that removes EJB 1.1 relationships, which
 * no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * The EJB 1.1 relationships to remove (a list).
 */
public class Ejb11RelationshipRemoveDataModel extends EditModelOperationDataModel {

	public static final String EJB11_RELATIONSHIP_LIST = "RemoveRelationshipDataModel.EJB11_RELATIONSHIP_LIST"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(EJB11_RELATIONSHIP_LIST);
	}

	public WTPOperation getDefaultOperation() {
		return new RemoveEjb11RelationshipOperation(this);
	}
}
