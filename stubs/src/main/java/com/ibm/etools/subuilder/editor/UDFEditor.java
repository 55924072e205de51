/*
 * Stands in for the outside data tooling's user-defined function editor, which no registry serves: written
 * from its callers.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rdbedit.editors.RDBDatabaseEditor;

/**
 * The editor of the user-defined functions of a database document: it lists the database's routines.
 */
public class UDFEditor extends RDBDatabaseEditor {

	protected Object[] getElements() {
		return getDatabase() == null ? new Object[0] : getDatabase().getRoutines().toArray();
	}
}
