/*
 * Stands in for the outside J2EE tooling's data model of removing EJB 2.x relationships,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * The relationships ({@link #COMMON_RELATIONSHIP_LIST}, a <code>List</code> of
 * <code>EJBRelation</code>) to remove from the EJB jar of the project.
 */
public class RemoveRelationshipDataModel extends EditModelOperationDataModel {

	public static final String COMMON_RELATIONSHIP_LIST = "RemoveRelationshipDataModel.COMMON_RELATIONSHIP_LIST"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(COMMON_RELATIONSHIP_LIST);
	}

	public WTPOperation getDefaultOperation() {
		return new RemoveRelationshipDataModelOperation(this);
	}
}
