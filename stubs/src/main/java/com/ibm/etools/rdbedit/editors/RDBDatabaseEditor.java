/*
 * Stands in for the outside relational data tooling's database editor, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbschema.RDBDatabase;

/**
 * The editor of a database document: it lists the database's schemas.
 */
public class RDBDatabaseEditor extends RDBEditor {

	/** @return the database edited, or <code>null</code> */
	public RDBDatabase getDatabase() {
		return getResource() == null || getResource().getContents().isEmpty() || !(getResource().getContents().get(0) instanceof RDBDatabase)
				? null : (RDBDatabase) getResource().getContents().get(0);
	}

	protected Object[] getElements() {
		return getDatabase() == null ? new Object[0] : getDatabase().getSchemata().toArray();
	}
}
