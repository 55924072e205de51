/*
 * Stands in for the outside J2EE tooling's operation that changes an EJB 1.1 relationship, which
 * no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;

/**
 * Writes the properties of the data model into the relationship it was set up to edit.
 */
public class Ejb11RelationshipUpdateOperation extends Ejb11RelationshipCreationOperation {

	public Ejb11RelationshipUpdateOperation(Ejb11RelationshipDataModel model) {
		super(model);
	}

	protected EjbRelationship getRelationship(Ejb11RelationshipDataModel model, EJBJarExtension extension) {
		return model.getRelationship();
	}
}
