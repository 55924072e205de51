/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A data type of a vendor, e.g. <code>VARCHAR(10)</code>.
 */
public interface RDBPredefinedType extends EObject {

	/** The JDBC type (<code>java.sql.Types</code>). */
	int getTypeEnum();

	/** The type as written in SQL. */
	String getRenderedString();

	/** A new type equal to this one, held by nothing. */
	RDBPredefinedType getCopy();
}
