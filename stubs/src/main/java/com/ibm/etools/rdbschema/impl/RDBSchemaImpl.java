/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link RDBSchema}.
 */
public class RDBSchemaImpl extends J2EEEObjectImpl implements RDBSchema {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public RDBDatabase getDatabase() {
		return (RDBDatabase) get("database"); //$NON-NLS-1$
	}

	public void setDatabase(RDBDatabase value) {
		set("database", value); //$NON-NLS-1$
	}

	public EList getTables() {
		return list("tables"); //$NON-NLS-1$
	}

	public EList getBaseTables() {
		return RDBDatabaseImpl.tables(getTables(), true);
	}

	public EList getDerivedTables() {
		return RDBDatabaseImpl.tables(getTables(), false);
	}

	public EList getRoutines() {
		return list("routines"); //$NON-NLS-1$
	}

	public RDBAbstractTable findAbstractTable(String name) {
		for (int i = 0; i < getTables().size(); i++) {
			RDBAbstractTable table = (RDBAbstractTable) getTables().get(i);
			if (table.getName() != null && table.getName().equals(name))
				return table;
		}
		return null;
	}

	public String getDocumentPath() {
		return RDBDatabaseImpl.documentPath(this);
	}
}
