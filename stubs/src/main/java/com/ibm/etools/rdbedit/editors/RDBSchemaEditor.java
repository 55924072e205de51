/*
 * Stands in for the outside relational data tooling's schema editor, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.rdbedit.editors;

/**
 * The editor of a schema: it lists the tables of the document's database.
 */
public class RDBSchemaEditor extends RDBDatabaseEditor {

	protected Object[] getElements() {
		return getDatabase() == null ? new Object[0] : getDatabase().getTableGroup().toArray();
	}
}
