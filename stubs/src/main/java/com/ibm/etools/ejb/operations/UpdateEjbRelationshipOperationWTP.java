/*
 * Stands in for the outside J2EE tooling's operation that changes an EJB 2.x relationship,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;

/**
 * Writes its {@link EJBRelationshipDataModel} (set up with
 * {@link EJBRelationshipDataModel#setUpDataModelForEdit(EJBRelation)}) back to the relationship
 * edited and saves the deployment descriptor.
 */
public class UpdateEjbRelationshipOperationWTP extends EJBRelationshipCreationOperation {

	public UpdateEjbRelationshipOperationWTP(EJBRelationshipDataModel model) {
		super(model);
	}

	/** The relationship edited. */
	protected EJBRelation getRelation(EJBRelationshipDataModel model, EJBJar jar) {
		return model.getRelationship();
	}
}
