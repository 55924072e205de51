/*
 * Stands in for the outside relational data tooling's navigator nodes, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.sqlmodel.providers.rdbschema;

import com.ibm.etools.rdbschema.RDBDatabase;

/**
 * The node of the data views that holds the SQL statements of a database.
 */
public class RSCStatementsFolder {

	private final RDBDatabase database;

	/** @param database the database whose statements the node holds */
	public RSCStatementsFolder(RDBDatabase database) {
		this.database = database;
	}

	/** @return the database whose statements the node holds */
	public RDBDatabase getOwningDatabase() {
		return database;
	}
}
