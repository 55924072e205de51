/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A key of a table: its member columns, its constraint, and the foreign keys that refer to it.
 */
public interface SQLReference extends EObject {

	String getName();

	void setName(String value);

	RDBTable getTable();

	void setTable(RDBTable value);

	/** The member columns ({@link RDBColumn}), in order. */
	EList getMembers();

	SQLConstraint getConstraint();

	void setConstraint(SQLConstraint value);

	/** The foreign keys ({@link RDBReferenceByKey}) whose target this key is. */
	EList getReferenceByKey();
}
