/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;

/**
 * A table with keys: its primary key, its foreign keys and their constraints.
 */
public interface RDBCommonTable extends RDBAbstractTable {

	SQLReference getPrimaryKey();

	void setPrimaryKey(SQLReference value);

	boolean hasPrimaryKey();

	/** The keys of the table ({@link SQLReference}): its primary key and foreign keys. */
	EList getNamedGroup();

	/** The foreign keys ({@link RDBReferenceByKey}) of the named group. */
	EList getForeignKeys();

	/** The constraints ({@link SQLConstraint}) of the table. */
	EList getConstraints();
}
