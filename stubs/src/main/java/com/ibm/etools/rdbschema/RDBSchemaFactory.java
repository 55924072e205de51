/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

/**
 * Makes the elements of the RDB schema model.
 */
public interface RDBSchemaFactory {

	RDBDatabase createRDBDatabase();

	RDBSchema createRDBSchema();

	RDBTable createRDBTable();

	RDBColumn createRDBColumn();

	SQLReference createSQLReference();

	RDBReferenceByKey createRDBReferenceByKey();

	SQLConstraint createSQLConstraint();
}
