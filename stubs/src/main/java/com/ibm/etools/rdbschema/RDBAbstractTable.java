/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A table or view: held by its database, named by its schema, holding its columns.
 */
public interface RDBAbstractTable extends EObject {

	String getName();

	void setName(String value);

	String getComments();

	void setComments(String value);

	RDBDatabase getDatabase();

	void setDatabase(RDBDatabase value);

	RDBSchema getSchema();

	void setSchema(RDBSchema value);

	/** The columns ({@link RDBColumn}), in order. */
	EList getColumns();

	/** The name with its schema, <code>SCHEMA.NAME</code> (the name alone without a schema). */
	String getQualifiedName();

	RDBColumn findColumn(String name);

	String getDocumentPath();
}
