/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A constraint of a table: <code>PRIMARYKEY</code> or <code>FOREIGNKEY</code> (its type), with the
 * key it makes.
 */
public interface SQLConstraint extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	RDBTable getTable();

	/** The foreign key of the constraint, <code>null</code> for a primary key. */
	RDBReferenceByKey getReferenceByKey();
}
