/*
 * Stands in for the outside relational data tooling API (SQL query model: views), which no
 * registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.sqlquery;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import org.eclipse.emf.common.util.EList;

/**
 * A view of a database: a table whose rows a query selects from other tables.
 */
public interface RDBView extends RDBAbstractTable {

	/** The tables the view's query reads, each as a {@link SQLCorrelation}. */
	EList getReferencedTables();
}
