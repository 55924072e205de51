/*
 * Stands in for the outside relational data tooling's model plug-in (SQL model), which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.sqlmodel;

import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;

/**
 * The model plug-in of the data tooling: its metamodel and the helper that puts database
 * elements into documents.
 */
public final class SQLModelPlugin {

	private static final SQLModelHelper HELPER = new SQLModelHelper();

	private SQLModelPlugin() {
	}

	/** @return the metamodel of the schema model */
	public static RDBSchemaPackage getRDBSchemaPackage() {
		return RDBSchemaPackageImpl.INSTANCE;
	}

	/** @return the helper that makes the documents of databases, schemas and tables */
	public static SQLModelHelper getHelper() {
		return HELPER;
	}
}
