/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A database: it holds its schemas, its tables and views (the table group), its routines and its
 * connections, and names the vendor (domain) whose types and identifier rules it follows.
 */
public interface RDBDatabase extends EObject {

	String getName();

	void setName(String value);

	void setComments(String value);

	/** The schemas of the database. */
	EList getSchemata();

	/** All tables and views of the database. */
	EList getTableGroup();

	/** The stored procedures and functions of the database. */
	EList getRoutines();

	/** The connections ({@link RDBConnection}) the database was loaded through. */
	EList getConnection();

	SQLVendor getDomain();

	void setDomain(SQLVendor value);

	/** The vendor whose data types the database uses (its domain). */
	SQLVendor getDataTypeSet();

	/** Whether new schemas may be made in this database. */
	boolean allowSchemas();

	/** The tables of the table group (views left out). */
	EList getBaseTables();

	/** The views of the table group. */
	EList getDerivedTables();

	RDBSchema findSchema(String name);

	RDBTable findTable(String qualifiedName);

	RDBAbstractTable findAbstractTable(String qualifiedName);

	/** The workspace path of the folder that holds the database document, or <code>null</code>. */
	String getDocumentPath();
}
