/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A schema of a {@link RDBDatabase}: it names its tables and views, and holds its routines.
 */
public interface RDBSchema extends EObject {

	String getName();

	void setName(String value);

	RDBDatabase getDatabase();

	void setDatabase(RDBDatabase value);

	/** The tables and views of the schema. */
	EList getTables();

	EList getBaseTables();

	EList getDerivedTables();

	EList getRoutines();

	RDBAbstractTable findAbstractTable(String name);

	String getDocumentPath();
}
