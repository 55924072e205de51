/*
 * Stands in for the outside relational data tooling API (SQL query model: views), which no
 * registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.sqlquery;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import org.eclipse.emf.ecore.EObject;

/**
 * A table a view's query reads, under its correlation name (alias) in the query.
 */
public interface SQLCorrelation extends EObject {

	/** The correlation name, or <code>null</code> when the table has none. */
	String getName();

	void setName(String value);

	/** The table or view read. */
	RDBAbstractTable getReferencedTable();

	void setReferencedTable(RDBAbstractTable value);
}
